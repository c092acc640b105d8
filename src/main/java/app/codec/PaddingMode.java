package app.codec;

/** The block-cipher padding kinds a PaddingScheme can name. */
public enum PaddingMode {
    PKCS7, ISO10126_2, X923, ISO7816_4, TBC, CS1, CS2, CS3
}
