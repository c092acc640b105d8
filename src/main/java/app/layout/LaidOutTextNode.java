package app.layout;

import app.codec.FontMetricsCache;
import app.codec.Rectangle;

/**
 * A node of the laid-out text handed to the renderer (LayoutVisitor): the span it was made from,
 * its text and link, and the format, font, position and extents the layout gave it.
 */
public abstract class LaidOutTextNode {
    public Part source;
    public String text;
    public String linkAddress;
    public String linkTarget;
    public LineFormat format;
    public FontMetricsCache font;
    public long position;
    public float width;
    public float height;
    public float advance;
    public Rectangle bounds = Rectangle.EMPTY;
    public Rectangle borderBounds = Rectangle.EMPTY;
    public Rectangle clipBounds = Rectangle.EMPTY;
    public boolean rightToLeft;
    public boolean underline;
    public boolean endsUnderline;
    public boolean strikethrough;

    public LaidOutTextNode(Part source, String text) {
        this.source = source;
        this.text = text;
    }

    public abstract void accept(LayoutVisitor visitor);

    /** The span this node was made from. */
    public Span2 getSpan() {
        return (Span2) this.source;
    }

    /** The paragraph part the span is laid out in. */
    public Frameable getOwnerFrame() {
        return (Frameable) this.source.getParent();
    }

    /** Only text nodes can hold a long (several-character) text. */
    public boolean hasLongText() {
        return false;
    }

    public String getText() {
        return this.text;
    }

    public LineFormat getFormat() {
        return this.format;
    }

    public FontMetricsCache getFont() {
        return this.font;
    }

    /** Packed x/y of the baseline start (GeometryUtil.pack). */
    public long getPosition() {
        return this.position;
    }

    public void setPosition(long position) {
        this.position = position;
    }

    public float getWidth() {
        return this.width;
    }

    public float getHeight() {
        return this.height;
    }

    public float getAdvance() {
        return this.advance;
    }

    public Rectangle getBounds() {
        return this.bounds;
    }

    public Rectangle getBorderBounds() {
        return this.borderBounds;
    }

    public Rectangle getClipBounds() {
        return this.clipBounds;
    }

    public boolean isRightToLeft() {
        return this.rightToLeft;
    }

    public boolean hasUnderline() {
        return this.underline;
    }

    public boolean endsUnderline() {
        return this.endsUnderline;
    }

    public boolean hasStrikethrough() {
        return this.strikethrough;
    }

    /** Whether the node is to be drawn (ShapeRunNode asks it before its own checks). */
    // Stand-in: the base's rule no caller shows; it answers false.
    public boolean shouldRender() {
        return false;
    }

    /** Whether the node is ready (ShapeRunNode asks it after its own check). */
    // Stand-in: the base's rule no caller shows; it answers false.
    public boolean isReady() {
        return false;
    }
}
