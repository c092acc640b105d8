package app.layout;

import app.codec.Rectangle;

// Stand-in: result type of Shape.getLabel(), written from its callers (ShapeRenderer): the shape's text label, with
// its laid-out bounds, paragraphs, content or reference, left/right margins, owning shape and fill/outline flags.
public class ShapeLabel {
    /** The label's layout; ShapeRenderer insets the shape's bounds by layout.bounds. */
    public LabelLayout layout;
    /** The shape the label belongs to (typed by what ShapeRenderer asks of it: Shape is not in the build yet). */
    public Owner owner;
    private LabelParagraphs paragraphs;
    private Object content;
    private Object reference;
    private LabelMargins margins = new LabelMargins();

    public LabelParagraphs getParagraphs() { return this.paragraphs; }
    public Object getContent() { return this.content; }
    public Object getReference() { return this.reference; }
    public LabelMargins getMargins() { return this.margins; }
    // Stand-in: no file shows where the label's fill is kept.
    public boolean hasFill() { return false; }
    // Stand-in: no file shows where the label's outline is kept.
    public boolean hasOutline() { return false; }

    /** What ShapeRenderer asks of the label's shape. */
    public interface Owner {
        boolean isVerticalText();
    }

    /** The label's laid-out bounds. */
    public static class LabelLayout {
        public Rectangle bounds;
    }

    /** The label's paragraphs, counted. */
    public static class LabelParagraphs {
        private int count;
        public int getCount() { return this.count; }
    }

    /** One margin of the label. */
    public static class LabelMargin {
        public float size;
    }

    /** The label's left and right margins. */
    public static class LabelMargins {
        private final LabelMargin left = new LabelMargin();
        private final LabelMargin right = new LabelMargin();
        public LabelMargin getLeft() { return this.left; }
        public LabelMargin getRight() { return this.right; }
    }
}
