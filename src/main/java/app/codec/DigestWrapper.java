/*
 * Computes a CMAC tag. init encrypts a zero block and doubles the result into the subkeys k1 and
 * k2, so it must run before update or doFinal. update XORs each full block into chain and encrypts
 * it, always holding the latest block back. doFinal masks that held block with a subkey and
 * encrypts it once more.
 */
package app.codec;

/** CMAC (NIST SP 800-38B) over a block cipher, giving the leftmost macSizeInBits of the tag. */
public final class DigestWrapper {
    private final BlockEngine cipher;
    private final int macSize;
    private final int blockSize;
    private byte[] k1;
    private byte[] k2;
    private final byte[] chain;
    private final byte[] buf;
    /**
     * Ranges from 0 to blockSize; it equals blockSize only while a full block waits for the next
     * byte or for doFinal.
     */
    private int bufOff;

    public DigestWrapper(BlockEngine cipher, int macSizeInBits) {
        if (macSizeInBits % 8 != 0 || macSizeInBits > cipher.getDigestSize() * 8) {
            throw new IllegalArgumentException("MAC size must be a multiple of 8 and at most the block size");
        }
        this.cipher = cipher;
        this.macSize = macSizeInBits / 8;
        this.blockSize = cipher.getDigestSize();
        this.chain = new byte[blockSize];
        this.buf = new byte[blockSize];
    }

    /** Doubling in GF(2^n): shift left one bit and fold the carry with 0x1B (64-bit) or 0x87 (128-bit). */
    private byte[] doubled(byte[] in) {
        byte[] out = new byte[in.length];
        int carry = 0;
        // Walks from the last byte back so each byte's top bit carries into the byte before it.
        for (int i = in.length - 1; i >= 0; i--) {
            int b = in[i] & 0xff;
            out[i] = (byte) (b << 1 | carry);
            carry = b >>> 7;
        }
        // The bit shifted out of the whole block is the top bit of in[0]. When it is set, the
        // reduction constant goes into the low byte.
        if ((in[0] & 0x80) != 0) {
            out[in.length - 1] ^= (byte) (blockSize == 8 ? 0x1b : 0x87);
        }
        return out;
    }

    public void init(KeyParams params) {
        cipher.init(true, params);
        byte[] l = new byte[blockSize];
        cipher.processBlock(l, 0, l, 0);
        k1 = doubled(l);
        k2 = doubled(k1);
        java.util.Arrays.fill(chain, (byte) 0);
        bufOff = 0;
    }

    private void processBuffer() {
        for (int i = 0; i < blockSize; i++) {
            chain[i] ^= buf[i];
        }
        cipher.processBlock(chain, 0, chain, 0);
        bufOff = 0;
    }

    public void update(byte[] in, int off, int len) {
        for (int i = 0; i < len; i++) {
            // The last block is kept back until doFinal, which masks it with a subkey.
            if (bufOff == blockSize) {
                processBuffer();
            }
            buf[bufOff++] = in[off + i];
        }
    }

    public int doFinal(byte[] out, int outOff) {
        byte[] key;
        // A non-empty message ending on a block boundary is masked with k1 unpadded. An empty
        // message or a partial block gets 0x80 then zeros and k2. Example with 16-byte blocks: 20
        // bytes leaves bufOff at 4, so buf[4] is 0x80 and bytes 5 to 15 are zero.
        if (bufOff == blockSize) {
            key = k1;
        } else {
            buf[bufOff] = (byte) 0x80;
            java.util.Arrays.fill(buf, bufOff + 1, blockSize, (byte) 0);
            key = k2;
        }
        for (int i = 0; i < blockSize; i++) {
            buf[i] ^= key[i];
        }
        processBuffer();
        System.arraycopy(chain, 0, out, outOff, macSize);
        // Clears the chain so the next message starts fresh; processBuffer has already reset
        // bufOff. The subkeys stay, so update can follow without another init.
        java.util.Arrays.fill(chain, (byte) 0);
        return macSize;
    }
}
