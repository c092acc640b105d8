package app.codec;

import java.nio.charset.StandardCharsets;

/** Reads the values of EMF+ records: ARGB colours, float rectangles, points and matrices, UTF-16LE text. */
public class EmfPlusInput extends BinaryInput {
    public EmfPlusInput(OutputSink stream) {
        super(stream);
    }

    public float readFloat() {
        return Float.intBitsToFloat(readInt());
    }

    /** An ARGB colour: blue, green, red, alpha bytes. */
    public Color2 readColor() {
        int b = readUnsignedByte();
        int g = readUnsignedByte();
        int r = readUnsignedByte();
        int a = readUnsignedByte();
        return new Color2(a, r, g, b);
    }

    /** A rectangle of four floats: x, y, width, height. */
    public Rectangle readRect() {
        float x = readFloat();
        float y = readFloat();
        float width = readFloat();
        float height = readFloat();
        return new Rectangle(x, y, width, height);
    }

    /** A point of two floats, packed. */
    public long readPoint() {
        float x = readFloat();
        return GeometryUtil.pack(x, readFloat());
    }

    /** A transform of six floats: m11, m12, m21, m22, dx, dy. */
    public Matrix2 readMatrix() {
        float m11 = readFloat();
        float m12 = readFloat();
        float m21 = readFloat();
        float m22 = readFloat();
        float dx = readFloat();
        return new Matrix2(m11, m12, m21, m22, dx, readFloat());
    }

    /** count UTF-16LE characters. */
    public String readString(int count) {
        return new String(readBytes(count * 2), StandardCharsets.UTF_16LE);
    }

    /** A unit type (32-bit). */
    public int readUnitType() {
        return readInt();
    }
}
