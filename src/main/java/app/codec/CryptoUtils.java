package app.codec;

import java.io.IOException;
import java.math.BigInteger;
import java.util.Arrays;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Integer;
import org.bouncycastle.asn1.DERSequence;

/**
 * Helpers for the XML signature check (XmlSignatureImporter). An XML-DSig DSA or ECDSA SignatureValue is r and s
 * as two unsigned big-endian integers of the same length, one after the other; the verifiers (DigestVerifier)
 * take them as a DER sequence of the two integers.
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

    /**
     * The signing certificate of an XML signature, from its DER bytes (XmlSignatureImporter decodes them from the
     * signature's key info when it is given no decoder): a SourceDecoder whose certificateSource holds the X.509
     * certificate, where DigitalSignatureInfo reads the subject and signer from.
     */
    public static SourceDecoder parseCertificate(byte[] certificateBytes) {
        SourceDecoder decoder = new SourceDecoder();
        CertificateSource certificate = new CertificateSource();
        try {
            certificate.certificate = (java.security.cert.X509Certificate) java.security.cert.CertificateFactory
                    .getInstance("X.509").generateCertificate(new java.io.ByteArrayInputStream(certificateBytes));
        } catch (java.security.cert.CertificateException e) {
            throw new IllegalArgumentException("Unable to read the signing certificate: " + e.getMessage(), e);
        }
        decoder.certificateSource = certificate;
        // Stand-in: the decoder's source file (SourceDecoder.source) is not made from the bytes; no file gives its type.
        return decoder;
    }

    // Stand-in: the signer's public key as XmlSignatureImporter verifies with it; no file shows how it is read from the source file.
    public static AsymmetricKey getPublicKey(SourceFile source) {
        return null;
    }

    // Stand-in: the default bytes XmlSignatureImporter starts from; no file gives them.
    public static final byte[] defaultBytes = new byte[0];
}
