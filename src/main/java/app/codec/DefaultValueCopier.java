package app.codec;

public final class DefaultValueCopier implements ObjectCopier.Copier<Digest> {

    /**
     * Copies the given object into a new Sha512Digest when it is not null;
     * otherwise creates a default instance.
     */
    @Override
    public final Digest copyOrDefault(Digest obj) {
        // A non-null object must be a Sha512Digest, or the cast throws ClassCastException.
        if (obj != null)
            return new Sha512Digest((Sha512Digest) obj);
        return ObjectCopier.create(ObjectCopier.Algorithm.SHA512);
    }
}
