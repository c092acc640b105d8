package app.codec;

import org.bouncycastle.crypto.signers.RSADigestSigner;

/**
 * RSA signatures (PKCS#1 v1.5) as XmlSignatureImporter checks them: the digest the signed data goes
 * through, and a verifier made from an RSA public key. The check itself is Bouncy Castle's
 * RSADigestSigner, which takes the DigestInfo of the hash from the digest's name (SHA-1 ... SHA-512, MD5:
 * the names BlockCodec.algorithmName gives).
 */
public final class RsaParams {
    // Stand-in: the default signer parameters (XmlSignatureImporter reads them before making its own from the digest); no file gives their digest.
    public static final SignerParameters defaultParameters = null;
    private RsaParams() {
    }

    /** The digest a signature is computed over. */
    public static class SignerParameters implements AlgorithmDescriptor {
        public final Digest digest;

        public SignerParameters(Digest digest) {
            this.digest = digest;
        }
    }

    /** Makes verifiers: the data is written to getDigest(), then verify takes the signature value. */
    public static final class Verifier<T extends SignerParameters> {
        public ContentVerifier<T> create(RsaKey key, T parameters) {
            final RSADigestSigner signer = new RSADigestSigner(asBcDigest(parameters.digest));
            signer.init(false, new org.bouncycastle.crypto.params.RSAKeyParameters(false, key.getModulus(), key.exponent));
            return new ContentVerifier<T>() {
                @Override
                public DigestOutput getDigest() {
                    return new DigestOutput() {
                        @Override
                        public void write(int b) {
                            signer.update((byte) b);
                        }

                        @Override
                        public void write(byte[] in, int off, int len) {
                            signer.update(in, off, len);
                        }
                    };
                }

                @Override
                public boolean verify(byte[] expected) {
                    return signer.verifySignature(expected);
                }
            };
        }
    }

    /** The digest as Bouncy Castle's signers take it; doFinal writes the hash and starts over, as engineUpdate does. */
    static org.bouncycastle.crypto.Digest asBcDigest(final Digest digest) {
        return new org.bouncycastle.crypto.Digest() {
            @Override
            public String getAlgorithmName() {
                return digest.getAlgorithmName();
            }

            @Override
            public int getDigestSize() {
                return digest.getDigestLength();
            }

            @Override
            public void update(byte in) {
                digest.update(in);
            }

            @Override
            public void update(byte[] in, int inOff, int len) {
                digest.update(in, inOff, len);
            }

            @Override
            public int doFinal(byte[] out, int outOff) {
                return digest.engineUpdate(out, outOff);
            }

            @Override
            public void reset() {
                digest.reset();
            }
        };
    }
}
