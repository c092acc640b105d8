package app.codec;

import java.math.BigInteger;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.ASN1Sequence;

/**
 * A verifier that runs the signed data through a digest and checks a DSA-family signature over the hash
 * with its engine (EcParams.ParamsFactory.createVerifier builds one on an ECDSA engine set up with the
 * public key).
 */
public final class DigestVerifier<T extends AlgorithmDescriptor> extends ContentVerifier<T> {
    public final DsaAlgorithm engine;
    public final Digest digest;
    public final T parameters;
    private final DigestOutput output;

    public DigestVerifier(DsaAlgorithm engine, Digest digest, T parameters) {
        this.engine = engine;
        this.digest = digest;
        this.parameters = parameters;
        // The signed data goes straight into the digest.
        this.output = new DigestOutput() {
            @Override
            public void write(int b) {
                digest.update((byte) b);
            }

            @Override
            public void write(byte[] in, int off, int len) {
                digest.update(in, off, len);
            }
        };
    }

    @Override
    public DigestOutput getDigest() {
        return output;
    }

    /** expected is the signature as a DER sequence of the integers r and s; it is checked against the hash. */
    @Override
    public boolean verify(byte[] expected) throws VerificationException {
        byte[] hash = new byte[digest.getDigestLength()];
        digest.engineUpdate(hash, 0);
        BigInteger r;
        BigInteger s;
        try {
            ASN1Sequence sequence = ASN1Sequence.getInstance(expected);
            r = ASN1Integer.getInstance(sequence.getObjectAt(0)).getValue();
            s = ASN1Integer.getInstance(sequence.getObjectAt(1)).getValue();
        } catch (RuntimeException e) {
            throw new VerificationException("Unable to decode signature: " + e.getMessage(), e);
        }
        return engine.verifySignature(hash, r, s);
    }
}
