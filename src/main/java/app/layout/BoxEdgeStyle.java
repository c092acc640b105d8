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
}
