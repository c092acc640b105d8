package app.codec;

public final class DigestFactory extends ObjectFactory {
    @Override
    public final Object create() {
        BlockEngine digest = CipherSuites.SELF_TEST_PARAMS.create();
        // The size passed is the digest length in bits, so 32 bytes gives 256.
        return new DigestWrapper(digest, digest.getDigestSize() * 8);
    }

    // Stand-in: the digest named by an OAEP spec id (SveWrapSelfTest); no file maps ids to digests.
    public static Digest create(Object digestId) {
        return null;
    }
}
