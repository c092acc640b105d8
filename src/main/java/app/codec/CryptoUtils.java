package app.codec;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;

/**
 * Helpers for the XML signature check (XmlSignatureImporter). An XML-DSig DSA or ECDSA SignatureValue is
 * r and s as two unsigned big-endian integers of the same length, one after the other; the verifiers
 * (DigestVerifier) take them as a DER sequence of the two integers.
 */
public final class CryptoUtils {
    private CryptoUtils() {
    }

    /** A DSA SignatureValue (r then s) as the DER sequence the DSA verifier reads. */
    public static byte[] decodeDsaSignature(byte[] signature) {
        return concatenatedToDer(signature);
    }

    /** An ECDSA SignatureValue (r then s, each as long as the curve order) as the DER sequence the ECDSA verifier reads. */
    public static byte[] decodeEcSignature(byte[] signature) {
        return concatenatedToDer(signature);
    }

    private static byte[] concatenatedToDer(byte[] signature) {
        int half = signature.length / 2;
        BigInteger r = new BigInteger(1, Arrays.copyOfRange(signature, 0, half));
        BigInteger s = new BigInteger(1, Arrays.copyOfRange(signature, half, signature.length));
        try {
            return new DERSequence(new ASN1Encodable[]{new ASN1Integer(r), new ASN1Integer(s)}).getEncoded();
        } catch (IOException e) {
            throw new IllegalStateException("Unable to encode signature: " + e.getMessage(), e);
        }
    }

    // Stand-in: the default bytes XmlSignatureImporter starts from; no file gives them.
    public static final byte[] defaultBytes = new byte[0];
}
