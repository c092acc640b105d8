package app.codec;

/** The block cipher modes; each carries the label its algorithm names are built with ("AES/CBC"). */
public enum CipherMode {
    ECB("ECB"), CBC("CBC"), CFB8("CFB8"), CFB64("CFB64"), CFB128("CFB128"), OFB64("OFB64"), OFB128("OFB128"),
    CTR("CTR"), GCM("GCM"), CCM("CCM"), CMAC("CMAC"), GMAC("GMAC"), WRAP("WRAP");

    public final Label baseMode;

    CipherMode(String label) {
        this.baseMode = new Label(label);
    }

    /**
     * Checks an IV (null: none given yet) against this mode and the cipher's block size in bytes: ECB and
     * CMAC take none, CBC, CFB and OFB one block, CTR half a block to one block, CCM a 7 to 13 byte nonce,
     * GCM and GMAC any non-empty one, WRAP half a block.
     */
    public void checkIv(byte[] iv, int blockSize) {
        if (iv == null) {
            return;
        }
        int n = iv.length;
        boolean ok;
        switch (this) {
            case ECB: case CMAC: ok = false; break;
            case CTR: ok = n >= blockSize / 2 && n <= blockSize; break;
            case CCM: ok = n >= 7 && n <= 13; break;
            case GCM: case GMAC: ok = n > 0; break;
            case WRAP: ok = n == blockSize / 2; break;
            default: ok = n == blockSize;
        }
        if (!ok) {
            throw new IllegalArgumentException("IV of " + n + " bytes does not fit " + baseMode.label + " mode");
        }
    }

    /** The name part of a mode. */
    public static final class Label {
        public final String label;

        public Label(String label) {
            this.label = label;
        }
    }
}
