/*
 * Random byte source backed by a Prng built with the default algorithm, SecureRandom entropy and a
 * 16-byte seed drawn at construction; setSeed and fillBytes pass straight through to it.
 */
package app.codec;

import java.security.SecureRandom;

public final class SecureRandomSource implements RandomSource {
    public final Prng random;

    public SecureRandomSource() {
        SecureRandom secureRandom = new SecureRandom();
        EntropySource entropySource = new EntropySource(secureRandom, true);
        PrngFactory.PrngBuilder builder = new PrngFactory.PrngBuilder(PrngFactory.defaults.algorithm, null, entropySource);
        builder.maxBytes = 256;
        builder.reseedInterval = 256;
        this.random = builder.build(secureRandom.generateSeed(16), true, null);
    }

    @Override // app.codec.RandomSource
    public final void setSeed(byte[] bArr) {
        this.random.setSeed(bArr);
    }

    @Override // app.codec.RandomSource
    public final void fillBytes(byte[] bArr) {
        this.random.nextBytes(bArr);
    }
}
