package app.codec;

/**
 * The signer of a signature as DigitalSignatureInfo reads it: the signed information (body.info)
 * with the issuer and subject names and the signing time.
 */
public class SignerRecord {
    public Body body;

    /** The signed part of the record. */
    public static final class Body {
        public Info info;
    }

    /** The signer's names and the signing time. */
    public static final class Info {
        public Object issuer;
        public Object subject;
        public TimeValue signingTime;
    }
}
