package app.codec;

/** The registry's nested types that callers name (EncryptionStateFactory builds a HashDigest from hex bytes and hands it to the self test). */
public final class StateRegistry {
    private StateRegistry() {
    }

    /** A digest value held as the bytes it was made from. */
    public static final class HashDigest {
        public final byte[] bytes;

        public HashDigest(byte[] bytes) {
            this.bytes = bytes;
        }
    }
}
