package app.codec;

public final class ValueCopier implements ObjectCopier.Copier<Digest> {
    @Override
    public final Digest copyOrDefault(Digest value) {
        // A null value yields a fresh SHA-512 digest rather than null.
        if (value != null) {
            return new Sha512Digest((Sha512Digest) value);
        }
        return ObjectCopier.create(ObjectCopier.Algorithm.SHA512);
    }
}
