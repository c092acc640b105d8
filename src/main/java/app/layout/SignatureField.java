package app.layout;

/**
 * A picture shape's signature line (ShapeLayoutBuilder draws the line's picture from it): the shape
 * it belongs to, the signature it holds, if any, and the signer's suggested name and the text shown
 * with it.
 */
public class SignatureField {
    public final ContainerShape shape;
    public DigitalSignatureInfo signatureInfo;
    public String suggestedName;
    public String signedText;

    public SignatureField(ContainerShape shape) {
        this.shape = shape;
    }

    /** Whether a signature is held (ShapeLayoutBuilder reads the signature info only then). */
    public boolean hasSignature() {
        return this.signatureInfo != null;
    }

    public DigitalSignatureInfo getSignatureInfo() {
        return this.signatureInfo;
    }

    public String getSuggestedName() {
        return this.suggestedName;
    }

    public String getSignedText() {
        return this.signedText;
    }
}
