package app.codec;

/** The block-cipher padding kinds a PaddingScheme can name, with the label algorithm names use. */
public enum PaddingMode {
    PKCS7("PKCS7"), ISO10126_2("ISO10126-2"), X923("X9.23"), ISO7816_4("ISO7816-4"), TBC("TBC"), CS1("CS1"), CS2("CS2"), CS3("CS3");

    public final String label;

    PaddingMode(String label) {
        this.label = label;
    }
}
