/*
 * Enumerates padding schemes, each wrapping the PaddingMode constant of the same name in its final
 * paddingType field.
 */
package app.codec;

public enum PaddingScheme {
    PKCS7(PaddingMode.PKCS7),
    ISO10126_2(PaddingMode.ISO10126_2),
    X923(PaddingMode.X923),
    ISO7816_4(PaddingMode.ISO7816_4),
    TBC(PaddingMode.TBC),
    CS1(PaddingMode.CS1),
    CS2(PaddingMode.CS2),
    CS3(PaddingMode.CS3);
    public final PaddingMode paddingType;

    PaddingScheme(PaddingMode paddingType) {
        this.paddingType = paddingType;
    }
}
