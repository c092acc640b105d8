package app.layout;

/**
 * One segment of a parsed path: where its points start in the builder's point list and how many it has
 * (the builder starts with a segment at index -1 and no points).
 */
public final class PathSegment implements Cloneable {
    public int start;
    public int count;

    public PathSegment(int start, int count) {
        this.start = start;
        this.count = count;
    }

    public final PathSegment copy() {
        try {
            return (PathSegment) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }


    // Stand-in: the segment's drawn figures (ShapeLayoutBuilder collects them, skipping null) are not built.
    public final java.util.ArrayList<app.codec.Flag> getFlags() {
        return null;
    }
}
