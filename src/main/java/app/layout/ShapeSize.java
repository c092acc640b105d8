package app.layout;

/**
 * The size settings of a page, cell or shape (the excluded NodeCursor, Shape and ParagraphWriter
 * read its width, margins and borders). A PropertyBag keeps one under key 9, and a bag's copy gets
 * its own duplicate. A table cell's settings (CellNode.getShapeSize, NodeCursor.getPageSetup) read
 * and write the cell's properties; TableBorderResolver sets their borders and the four offsets of
 * the cell's content, in points.
 */
public class ShapeSize implements Cloneable {
    /** The node or builder the settings belong to. */
    public Object owner;
    public CellProperties properties = new CellProperties();
    private BoxProperties borders;
    private double x;
    private double y;
    private double xEnd;
    private double yEnd;
    private int mode;

    public ShapeSize(Object owner) {
        this.owner = owner;
    }

    /** The property's value, or its default when it is not set. */
    public Object getProperty(int key) {
        return this.properties.getEffective(key);
    }

    /** The four border lines, made empty on first use. */
    public BoxProperties getBorders() {
        if (this.borders == null) {
            this.borders = new BoxProperties();
            this.borders.top = new BorderLine();
            this.borders.left = new BorderLine();
            this.borders.bottom = new BorderLine();
            this.borders.right = new BorderLine();
        }
        return this.borders;
    }

    public double getX() { return this.x; }

    public void setX(double x) { this.x = x; }

    public double getY() { return this.y; }

    public void setY(double y) { this.y = y; }

    public void setXEnd(double xEnd) { this.xEnd = xEnd; }

    public void setYEnd(double yEnd) { this.yEnd = yEnd; }

    public void setMode(int mode) { this.mode = mode; }

    public ShapeSize duplicate() {
        try {
            ShapeSize copy = (ShapeSize) super.clone();
            copy.properties = this.properties.copy();
            if (this.borders != null) {
                copy.borders = new BoxProperties();
                copy.borders.top = this.borders.top.copy();
                copy.borders.left = this.borders.left.copy();
                copy.borders.bottom = this.borders.bottom.copy();
                copy.borders.right = this.borders.right.copy();
            }
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }


    // Stand-in: the width the settings give (ParagraphWriter subtracts the side margins from it) is not read; no key for it is shown.
    public double getWidth() { return 0; }

    // Stand-in: as getWidth, the left margin.
    public double getLeftMargin() { return 0; }

    // Stand-in: as getWidth, the right margin.
    public double getRightMargin() { return 0; }

    // Stand-in: PaddingTopProperty.applyValue hands the parsed length here; no file gives the key it is stored under.
    public void setValue(double value) { }

    /** The height the settings give (LabelUtil.applyTextDirection writes it as a cell's CSS height). */
    // Stand-in: no file shows which property or field holds the height; a zero length.
    public HeightValue getHeightValue() {
        return new HeightValue();
    }

    /** A length as a number. */
    public static final class HeightValue {
        public double value;

        public double toDouble() {
            return this.value;
        }
    }
}
