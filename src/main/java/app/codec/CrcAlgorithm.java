package app.codec;

/**
 * The parameters of a table-driven CRC (width, polynomial, initial register, input/output
 * reflection as 0/1, final XOR) and the byte table made from them. The caller runs the register
 * loop; the no-argument form is the common CRC-32 (polynomial 0x04C11DB7, reflected, init and
 * final XOR all ones).
 */
public final class CrcAlgorithm {
    public final int width;
    public final long poly;
    public final long init;
    public final int reflectIn;
    public final int reflectOut;
    public final long xorOut;
    /** The low width bits set. */
    public final long mask;
    /** One entry per byte value, for the shift direction reflectIn gives. */
    public final long[] table = new long[256];

    public CrcAlgorithm() {
        this(32, 0x04C11DB7L, 0xFFFFFFFFL, 1, 1, 0xFFFFFFFFL);
    }

    public CrcAlgorithm(int width, long poly, long init, int reflectIn, int reflectOut, long xorOut) {
        this.width = width;
        this.poly = poly;
        this.init = init;
        this.reflectIn = reflectIn;
        this.reflectOut = reflectOut;
        this.xorOut = xorOut;
        this.mask = width == 64 ? -1L : (1L << width) - 1;
        long top = 1L << (width - 1);
        for (int b = 0; b < 256; b++) {
            long r;
            if (reflectIn != 0) {
                // Reflected: the byte enters at the low end and the reversed polynomial is used.
                long rpoly = reflect(poly, width);
                r = b;
                for (int k = 0; k < 8; k++) {
                    r = (r & 1) != 0 ? (r >>> 1) ^ rpoly : r >>> 1;
                }
            } else {
                r = (long) b << (width - 8);
                for (int k = 0; k < 8; k++) {
                    r = (r & top) != 0 ? (r << 1) ^ poly : r << 1;
                }
            }
            this.table[b] = r & this.mask;
        }
    }

    /** The low width bits of value in reverse order. Example: reflect(1, 8) is 128. */
    public static long reflect(long value, int width) {
        long result = 0;
        for (int i = 0; i < width; i++) {
            if ((value & (1L << i)) != 0) {
                result |= 1L << (width - 1 - i);
            }
        }
        return result;
    }
}
