package app.layout;

/**
 * The four edges of a box style whose property names share a prefix ("padding-"); copied through
 * the copy constructor and duplicate.
 */
public abstract class BoxEdgeStyle {
    public String prefix;

    public BoxEdgeStyle(String prefix) {
        this.prefix = prefix;
    }

    public BoxEdgeStyle(BoxEdgeStyle obj) {
        this.prefix = obj.prefix;
    }

    public abstract Object duplicate();

    // Stand-in: the style of one edge by index (PaddingStyle.getPadding casts it to its own type); the base keeps only the prefix, no edges (null).
    public Object getSide(int side, boolean flag) {
        return null;
    }
}
