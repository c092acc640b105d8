package app.codec;

/** The uses a key can be put to (SveWrapSelfTest asks an RsaKey whether it can be used for ENCRYPT_OR_DECRYPT). */
public final class UsageControl {
    private UsageControl() {
    }

    public enum Usage {
        ENCRYPT_OR_DECRYPT
    }
}
