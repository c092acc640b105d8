package app.layout;

/**
 * A span of a line that has a length in characters (SpanShaper merges two into the first, which
 * takes both lengths, and splits one, which keeps its length less the part split off).
 */
public abstract class SizedNode extends Span2 {
    public int length;

    public void setLength(int length) {
        this.length = length;
    }
}
