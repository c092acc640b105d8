/*
 * Adapts a Shape to LayoutItem, delegating most queries to it. Width and height are packed as
 * floats into packedSize, which getWidth and getHeight refresh from the shape on every call before
 * unpacking. Frame checks read the kind of the shape's parent frame.
 */
package app.layout;

import app.util.BitmapUtils;

public final class ShapeAdapter extends LayoutItem {
    public Shape shape;

    public ShapeAdapter(Shape shape) {
        this.shape = shape;
        this.packedSize = BitmapUtils.pack((float) shape.getWidth(), (float) shape.getHeight());
    }

    /** Packs the shape's current width and height into packedSize, as the constructor does. */
    public final void refreshSize() {
        this.packedSize = BitmapUtils.pack((float) this.shape.getWidth(), (float) this.shape.getHeight());
    }

    @Override
    public final boolean isPlaceholder() {
        return false;
    }

    @Override
    public final boolean isEmptyText() {
        // Counts as empty text when the shape's property map has no entries, whatever getText
        // returns.
        return this.shape.propertyMap.getCount() == 0;
    }

    @Override
    public final String getText() {
        return this.shape.getText2();
    }

    @Override
    public final DocumentNode getShape() {
        return this.shape;
    }

    @Override
    public final int getLayoutMode() {
        return this.shape.getLayoutMode();
    }

    @Override
    public final double getHeight() {
        refreshSize();
        return BitmapUtils.unpackY(this.packedSize);
    }

    @Override
    public final double getWidth() {
        refreshSize();
        // Read back as the float whose bits are the low 32 bits of packedSize, matching the width
        // half of pack.
        return Float.intBitsToFloat((int) this.packedSize);
    }

    @Override
    public final boolean isAnchoredFrame() {
        Shape frame2;
        Shape obj = this.shape;
        // The field is declared as Shape, so this test fails only for null, which yields false
        // below.
        if (obj instanceof Shape) {
            frame2 = obj;
        } else {
            frame2 = null;
        }
        if (frame2 == null) {
            return false;
        }
        // A missing parent frame counts as kind 0, so only parent kinds 6 and 13 make this true.
        int frameType = frame2.parentFrame != null ? frame2.parentFrame.getKind() : 0;
        return frameType == 6 || frameType == 13;
    }

    @Override
    public final boolean isNodeFrame() {
        Shape frame2;
        Shape obj = this.shape;
        if (obj instanceof Shape) {
            frame2 = obj;
        } else {
            frame2 = null;
        }
        if (frame2 == null) {
            return false;
        }
        int frameType = frame2.parentFrame != null ? frame2.parentFrame.getKind() : 0;
        // Kind 7 is what NodeWrapper.getKind returns, so a shape inside a NodeWrapper answers
        // true.
        return frameType == 7;
    }

    @Override
    public final boolean isTextBox() {
        return this.shape.isTextBox();
    }

    @Override
    public final boolean isVisible() {
        return this.shape.isVisible();
    }

    @Override
    public final String getTarget() {
        return this.shape.getTarget();
    }

    @Override
    public final boolean isGrouped() {
        return this.shape.isGrouped();
    }

    @Override
    public final boolean isLocked() {
        // Locked means the shape's property bag is read-only.
        return this.shape.getPropertyBag().isReadOnly();
    }

    @Override
    public final boolean isShape() {
        return true;
    }

    @Override
    public final void setObserver(ItemObserver observer) {
        this.observer = observer;
    }
}
