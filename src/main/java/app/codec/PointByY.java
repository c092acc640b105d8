/*
 * Integer point whose comparison ignores x, so two points with equal y compare as equal.
 */
package app.codec;

// Point ordered by its y coordinate
public final class PointByY implements Comparable {
    public int y;
    public int x;

    public PointByY(int x, int y) {
        this.x = x;
        this.y = y;
    }

    @Override
    public final int compareTo(Object other) {
        PointByY o = (PointByY) other;
        return BitArrays.compareInts(y, o.y);
    }
}
