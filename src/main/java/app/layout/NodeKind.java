package app.layout;

import app.util.BitmapUtils;

/**
 * What an inline object of the text (a LayoutNode5, node type 25604) lays out: a drawing shape
 * (ShapeInfo) or an equation laid out as a block (NumericCellValue). packedValue holds the
 * object's size as BitmapUtils packs two floats: the width low (getFloatValue), the height high
 * (getNumericValue).
 */
public abstract class NodeKind {
    public long packedValue;
    /** The inline object node this kind lays out for (attachTo). */
    public LayoutNode5 owner;

    /** A shape's kind is its ShapeInfo; any other inline object is an equation block. */
    public static NodeKind of(DocumentNode node) {
        return node instanceof Shape ? new ShapeInfo((Shape) node) : new NumericCellValue((MathTreeNode) node);
    }

    public static boolean isLockedShape(Shape shape) {
        return shape.isLocked();
    }

    /** The node the object comes from. */
    public abstract DocumentNode getNode();

    public abstract String getText();

    public abstract boolean isLocked();

    public abstract boolean isHidden();

    public abstract boolean isMerged();

    public abstract boolean isRepeating();

    public abstract boolean isNested();

    public abstract boolean isPresent();

    /** The width, the low float of packedValue. */
    public abstract double getFloatValue();

    /** The link target of the object; none unless a shape gives one. */
    public String getTarget() {
        return null;
    }

    /** The height, the high float of packedValue, which LayoutNode5 reads as its block height. */
    public double getNumericValue() {
        ensureLoaded();
        return BitmapUtils.unpackY(this.packedValue);
    }

    /** The packed size. */
    public long getPixelWidth() {
        return this.packedValue;
    }

    public void attachTo(LayoutNode5 node) {
        this.owner = node;
    }

    /** Packs the size again for the node; the size taken when the kind was made stands unless a kind overrides. */
    public void update(LayoutNode5 node) {
    }

    // Queries each kind answers for itself (ShapeInfo's shape queries, NumericCellValue's value queries).
    public abstract boolean isFlipHorizontal();

    public abstract int getLayoutMode();

    public abstract boolean isSpecialType();

    public abstract boolean isInline();

    public abstract boolean isTextBox();

    public abstract String getLabel();

    public abstract double getValue();

    public abstract boolean isVisible();

    public abstract int getKindCode();

    public abstract boolean isEmbedded();

    public abstract boolean isDirty();

    /** The object floats, anchored to its paragraph rather than set inline in the text; only a shape can (ShapeInfo). */
    public boolean isAnchored() { return false; }

    // Stand-in: what the object's horizontal position is measured from (PositionMapper.horizontalRelative); only a shape has one (ShapeInfo, its 912) and no file gives one for another kind. 0 (margin) adds no section offset in PayloadResolver.
    public int getHorizontalMode() { return 0; }

    // Stand-in: what the object's vertical position is measured from (PositionMapper.verticalRelative); only a shape has one (ShapeInfo, its 914) and no file gives one for another kind. 0 (margin) adds no section offset in PayloadResolver.
    public int getVerticalMode() { return 0; }

    /** Brings packedValue up to date for the owner before it is read. */
    public final void ensureLoaded() {
        update(this.owner);
    }

    // Stand-in: whether the object is a picture is not held by the kind.
    public boolean isImage() {
        return false;
    }

    // Stand-in: whether the object is a table is not held by the kind.
    public boolean isTable() {
        return false;
    }

    // Stand-in: whether the object is a drawing shape is not held by the kind.
    public boolean isShape() {
        return false;
    }

    // Stand-in: whether the object is a group shape is not held by the kind.
    public boolean isGroup() {
        return false;
    }

    // Stand-in: whether the object is limited is not held by the kind.
    public boolean isLimited() {
        return false;
    }

    // Stand-in: whether the object is special is not held by the kind.
    public boolean isSpecial() {
        return false;
    }

    // Stand-in: whether the object is marked is not held by the kind.
    public boolean isMarked() {
        return false;
    }

    // Stand-in: whether the object is laid out as a block is not held by the kind.
    public boolean isBlock() {
        return false;
    }

    // Stand-in: whether the object is adjustable is not held by the kind.
    public boolean isAdjustable() {
        return false;
    }

    // Stand-in: whether the object's box is set is not held by the kind.
    public boolean isSet() {
        return false;
    }

    // Stand-in: whether the object's box is computed is not held by the kind.
    public boolean isComputed() {
        return false;
    }
}
