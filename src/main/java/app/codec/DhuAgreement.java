package app.codec;

/** A DH unified agreement: holds the other party's public keys. */
public final class DhuAgreement {
    public DhuPublicParams publicParams;
}
