package app.layout;

/**
 * The an+b argument of the nth pseudo-classes: it takes the positions a*n+b (counted from 1) for
 * every n of 0 or more. For example (2, 1) takes 1, 3, 5 ..., (0, 3) only 3 and (-1, 3) 3, 2, 1.
 */
public final class NthExpression {
    public final int a;
    public final int b;

    public NthExpression(int a, int b) {
        this.a = a;
        this.b = b;
    }

    public final boolean matches(int position) {
        if (this.a == 0) {
            return position == this.b;
        }
        int steps = position - this.b;
        return steps % this.a == 0 && steps / this.a >= 0;
    }

    /** Written as CSS writes it: "2n+1", "-n+3", "3". */
    @Override
    public final String toString() {
        if (this.a == 0) {
            return Integer.toString(this.b);
        }
        String step = this.a == 1 ? "n" : this.a == -1 ? "-n" : this.a + "n";
        if (this.b == 0) {
            return step;
        }
        return step + (this.b > 0 ? "+" : "") + this.b;
    }
}
