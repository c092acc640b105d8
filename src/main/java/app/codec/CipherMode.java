package app.codec;

/** The block cipher modes; each carries the label its algorithm names are built with ("AES/CBC"). */
public enum CipherMode {
    ECB("ECB"), CBC("CBC"), CFB8("CFB8"), CFB64("CFB64"), CFB128("CFB128"), OFB64("OFB64"), OFB128("OFB128"),
    CTR("CTR"), GCM("GCM"), CCM("CCM"), CMAC("CMAC"), GMAC("GMAC"), WRAP("WRAP");

    public final Label baseMode;

    CipherMode(String label) {
        this.baseMode = new Label(label);
    }

    /** The name part of a mode. */
    public static final class Label {
        public final String label;

        public Label(String label) {
            this.label = label;
        }
    }
}
