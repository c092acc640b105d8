/*
 * Reads a shape's size, flags and offset from a binary stream in a fixed order: two skipped
 * shorts, width and height as unsigned shorts, signed flags, then an int offset.
 */
package app.layout;

import app.codec.BinaryInput;

public final class ShapeBounds {
    public int widthUnits;
    public int heightUnits;
    public int flags;
    public int offset;

    public ShapeBounds(final BinaryInput stream) {
        // Skips two leading values
        stream.readShort();
        stream.readShort();

        this.widthUnits = stream.readShort() & 0xffff;
        this.heightUnits = stream.readShort() & 0xffff;
        this.flags = stream.readShort();
        this.offset = stream.readInt();
    }
}
