/*
 * Mutable pair of ints with value equality and a hash, so it can serve as a key.
 */
package app.layout;

public final class IntPair2 {
    public int first;
    public int second;

    @Override
    public final boolean equals(Object obj) {
        // Needs the same runtime class and both fields equal; null gives false.
        if (obj != null && IntPair2.class == obj.getClass()) {
            IntPair2 other = (IntPair2) obj;
            if (this.first == other.first && this.second == other.second) {
                return true;
            }
        }
        return false;
    }

    public IntPair2() {
    }

    public IntPair2(int first, int second) {
        this.first = first;
        this.second = second;
    }

    @Override
    public final int hashCode() {
        // XOR makes swapped pairs collide: (3,5) and (5,3) both hash to 6, and any (n,n) hashes to
        // 0.
        return this.first ^ this.second;
    }
}
