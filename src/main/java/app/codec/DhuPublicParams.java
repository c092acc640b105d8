package app.codec;

/** The other party's static and ephemeral public keys for a DH unified agreement. */
public final class DhuPublicParams {
    public final DhPublicParams staticKey;
    public final DhPublicParams ephemeralKey;

    public DhuPublicParams(DhPublicParams staticKey, DhPublicParams ephemeralKey) {
        this.staticKey = staticKey;
        this.ephemeralKey = ephemeralKey;
    }
}
