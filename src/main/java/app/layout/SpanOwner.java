package app.layout;

// Stand-in: type of SpanLayoutBase.owner, written from its caller SpanLayout (getType() tested against a node type, isCollapsed(), isExpandable(), style.direction, getBounds()); no file gives their values.
public class SpanOwner {
    public Style style = new Style();

    // Stand-in: the owner's node type is given by no file.
    public int getType() { return 0; }

    // Stand-in: no file gives when the owner is collapsed.
    public boolean isCollapsed() { return false; }

    // Stand-in: no file gives when the owner is expandable.
    public boolean isExpandable() { return false; }

    // Stand-in: the owner's own bounds are given by no file.
    public SpanLayoutBase.Span getBounds() { return null; }

    // The owner's style; SpanLayout reads its direction.
    public static final class Style {
        public Object direction;
    }
}
