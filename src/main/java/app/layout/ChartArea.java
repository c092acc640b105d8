package app.layout;

import app.codec.GeometryUtil;
import app.codec.Rectangle;

/**
 * The placed area of a drawing or frame (its transform): the offset x, y and the size width, height
 * in the units its owner keeps them, and the rotation. A new area is all zero, the default that
 * callers compare against (matches) to tell whether a transform is set.
 */
public class ChartArea implements Cloneable {
    public double x;
    public double y;
    public double width;
    public double height;
    public RotationSpec rotation = new RotationSpec();

    public ChartArea copy() {
        try {
            ChartArea copy = (ChartArea) super.clone();
            copy.rotation = this.rotation.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The same offset, size and rotation. */
    public boolean matches(ChartArea other) {
        return other != null && this.x == other.x && this.y == other.y && this.matchesSize(other)
            && this.rotation.value == other.rotation.value;
    }

    /** The same width and height. */
    public boolean matchesSize(ChartArea other) {
        return other != null && this.width == other.width && this.height == other.height;
    }

    /** The area as a rectangle (offset and size). */
    public Rectangle getRect() {
        return new Rectangle((float) this.x, (float) this.y, (float) this.width, (float) this.height);
    }

    /** The offset packed as GeometryUtil.pack(x, y). */
    public long getPosition() {
        return GeometryUtil.pack((float) this.x, (float) this.y);
    }

    /** The size packed as GeometryUtil.pack(width, height). */
    public long getSize() {
        return GeometryUtil.pack((float) this.width, (float) this.height);
    }

    public void setPosition(long position) {
        this.x = Float.intBitsToFloat((int) position);
        this.y = GeometryUtil.unpackY(position);
    }

    // Stand-in: the area's kind (PageRenderer passes it as the rotation order and tests it for 2) is not set by any reader yet.
    public int kind;

    public int getKind() {
        return this.kind;
    }
}
