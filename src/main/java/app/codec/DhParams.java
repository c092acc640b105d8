package app.codec;

import java.math.BigInteger;

/**
 * Fixed Diffie-Hellman keys for the agreement self tests: the 2048-bit MODP group of RFC 3526
 * (generator 2) and fixed private exponents, so every run gives the same agreement.
 */
public final class DhParams {
    public static final DhDomainParams GROUP = new DhDomainParams(new BigInteger(
            "FFFFFFFFFFFFFFFFC90FDAA22168C234C4C6628B80DC1CD129024E088A67CC74020BBEA63B139B22514A0879"
            + "8E3404DDEF9519B3CD3A431B302B0A6DF25F14374FE1356D6D51C245E485B576625E7EC6F44C42E9A637ED6B"
            + "0BFF5CB6F406B7EDEE386BFB5A899FA5AE9F24117C4B1FE649286651ECE45B3DC2007CB8A163BF0598DA4836"
            + "1C55D39A69163FA8FD24CF5F83655D23DCA3AD961C62F356208552BB9ED529077096966D670C354E4ABC9804"
            + "F1746C08CA18217C32905E462E36CE3BE39E772C180E86039B2783A2EC07A28FB5C55DF06F4C52C9DE2BCBF6"
            + "955817183995497CEA956AE515D2261898FA051015728E5A8AACAA68FFFFFFFFFFFFFFFF", 16),
            BigInteger.valueOf(2));

    private static final BigInteger X_A = new BigInteger("5d1c3fa2e07b94c6a8f1d2b3c4e5f60718293a4b5c6d7e8f90a1b2c3d4e5f607", 16);
    private static final BigInteger X_B = new BigInteger("29e8b7c6d5e4f3021f2e3d4c5b6a79881726354453627180a9b8c7d6e5f40312", 16);

    private DhParams() {
    }

    private static KeyPair keyPair(BigInteger x, DhDomainParams domain) {
        return new KeyPair(new DhPublicParams(domain.generator.modPow(x, domain.modulus), domain),
                new DhPrivateParams(x, domain));
    }

    public static KeyPair createKeyPair() {
        return keyPair(X_A, GROUP);
    }

    /** The fixed second party's key pair on the domain of the given pair. */
    public static KeyPair deriveKeyPair(KeyPair pair) {
        return keyPair(X_B, ((DhPrivateParams) pair.privateKey).parameters);
    }

    /** The answer a self test must reproduce. */
    public static final class KnownAnswer {
        public final BigInteger expected;

        public KnownAnswer(BigInteger expected) {
            this.expected = expected;
        }
    }
}
