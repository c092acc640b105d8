package app.codec;

import java.math.BigInteger;

/** DSA-family constants: signature values r and s must be at least LOWER_BOUND. */
public interface DsaParams {
    BigInteger LOWER_BOUND = BigInteger.ONE;

    /** The digest a DSA signature is computed over. */
    class SignerParameters implements AlgorithmDescriptor {
        public final Digest digest;

        public SignerParameters(Digest digest) {
            this.digest = digest;
        }
    }

    /**
     * Makes DSA verifiers: the data is written to getDigest(), then verify takes the signature as a DER
     * sequence of r and s. create keeps no state, so XmlSignatureImporter calls it through a null
     * Verifier reference.
     */
    final class Verifier {
        public static <T extends SignerParameters> ContentVerifier<T> create(DsaFamilyKey key, T parameters) {
            DsaSigner engine = new DsaSigner();
            engine.init(false, (DsaPublicKey) key);
            return new DigestVerifier<>(engine, parameters.digest, parameters);
        }
    }

    // Stand-in: the signer parameters XmlSignatureImporter starts from; none are given by any file.
    SignerParameters defaultParameters = null;
}
