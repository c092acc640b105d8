// Stand-in: the builder of a paragraph's margin box (CssStyleBuilder feeds it the paragraph's spacing and indents, then builds with a mode and the right-to-left flag); here it keeps what it is given, and build gives an empty result (neutral results: no side set), since the caller does not show which side each value lands on.
package app.layout;

/** Collects the spacing and indents of a paragraph (in points) for its margin box. */
public final class SectionBuilder {
    public double left;
    public double right;
    public double startIndent;
    public double endIndent;
    public boolean hasLeftFlag;
    public boolean hasRightFlag;

    public void addLeft(double value) {
        this.left += value;
    }

    public void addRight(double value) {
        this.right += value;
    }

    public void setStartIndent(double value) {
        this.startIndent = value;
    }

    public void setEndIndent(double value) {
        this.endIndent = value;
    }

    public SectionResult build(int mode, boolean rightToLeft) {
        return new SectionResult();
    }
}
