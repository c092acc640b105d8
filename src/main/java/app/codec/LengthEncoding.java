package app.codec;

public final class LengthEncoding {
    /**
     * The size of a DER length field: one byte up to 127, else one byte more than the bytes of
     * the length itself (300 takes 3).
     */
    public static int encodedLengthSize(int length) {
        int count = 1;
        if (length > 127) {
            int size = 1;
            int value = length;
            while ((value >>>= 8) != 0) {
                size++;
            }
            count += size;
        }
        return count;
    }
}
