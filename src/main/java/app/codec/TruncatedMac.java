/*
 * Wraps another MAC and passes initialization and input straight to it. Only doFinal differs: it
 * runs the inner MAC into a scratch array of the full size and copies out just the leading bytes.
 */
package app.codec;

/** A MAC cut to its leftmost bits (rounded up to whole bytes). */
public final class TruncatedMac implements MacFunction {
    private final MacFunction mac;
    private final int size;

    public TruncatedMac(MacFunction mac, int bits) {
        this.mac = mac;
        // Rounds bits up to whole bytes: 60 bits gives (60 + 7) / 8 = 8 bytes.
        this.size = (bits + 7) / 8;
    }

    @Override
    public void init(KeyAgreement params) {
        mac.init(params);
    }

    @Override
    public String getAlgorithmName() {
        return mac.getAlgorithmName();
    }

    @Override
    public int getMacSize() {
        return size;
    }

    @Override
    public void update(byte in) {
        mac.update(in);
    }

    @Override
    public void update(byte[] in, int inOff, int len) {
        mac.update(in, inOff, len);
    }

    @Override
    public int doFinal(byte[] out, int outOff) {
        byte[] full = new byte[mac.getMacSize()];
        mac.doFinal(full, 0);
        System.arraycopy(full, 0, out, outOff, size);
        return size;
    }
}
