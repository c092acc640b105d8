/*
 * Wraps a new engine in a DigestWrapper along with its size in bits; for example, 32 bytes gives
 * 256.
 */
package app.codec;

public final class RandomDigestFactory extends TypedSource {
    @Override
    public final Object create() {
        BlockEngine create = AesSpecs.selfTest.create();
        return new DigestWrapper(create, create.getDigestSize() * 8);
    }
}
