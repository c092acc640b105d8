// Stand-in: digest of a shape's binary data (ShapeDataAccessor stores it in 4102 and in the picture data's digest); no digest computed here (neutral result: null).
package app.layout;

public final class ByteDigest {
    private ByteDigest() {
    }

    public static byte[] compute(byte[] data) {
        return null;
    }
}
