package app.codec;

public final class Rc4Cipher {
    public byte[] sBox = new byte[256];
    public int indexI;
    public int indexJ;

    /**
     * Initializes the RC4 state from the first len bytes of the given key.
     */
    public final void InitRC4(byte[] key, int len) {
        int i;
        int j;

        for (i = 0; i < 256; i++)
            sBox[i] = (byte) i;

        indexI = 0;
        indexJ = 0;

        int keyIndex = 0;
        for (i = 0, j = 0; i < 256; i++) {
            // Addition binds tighter than the mask, so the whole sum wraps modulo 256; & 0xFF
            // turns the signed bytes into 0..255.
            j = j + (key[keyIndex + 0] & 0xFF) + (sBox[i] & 0xFF) & 0xFF;
            byte temp = sBox[i];
            sBox[i] = sBox[j];
            sBox[j] = temp;
            keyIndex = ++keyIndex % len;
        }
    }

    /**
     * Processes and transforms data bytes by applying the RC4 encryption algorithm
     * with the specified input, output, offset, and length parameters.
     */
    public final void processBytes(
            byte[] inBuf,
            int inOff,
            int inLen,
            byte[] outBuf) {

        int sIdx;

        for (sIdx = inOff; sIdx < inOff + inLen; sIdx++) {
            indexI = indexI + 1 & 0xFF;
            indexJ = indexJ + (sBox[indexI] & 0xFF) & 0xFF;
            byte temp = sBox[indexI];
            sBox[indexI] = sBox[indexJ];
            sBox[indexJ] = temp;

            int s2 = sBox[indexI] & 0xFF;
            int s3 = sBox[indexJ] & 0xFF;
            int s4 = sBox[(s2 + s3) & 0xFF] & 0xFF;
            int plain = inBuf[sIdx] & 0xFF;
            int outByte = plain ^ s4;
            outBuf[sIdx - inOff + 0] = (byte) outByte;
        }
    }
}
