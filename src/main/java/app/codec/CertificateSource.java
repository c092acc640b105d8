// Stand-in: the certificate of a signature and the signer record read with it; here it holds them as set, and extractName gives the distinguished name back as it is (the input passed through), since no caller shows which part of it is meant.
package app.codec;

import java.security.cert.X509Certificate;

/** The signing certificate of a signature and its signer record (DigitalSignatureInfo.getSubjectName). */
public final class CertificateSource {
    public X509Certificate certificate;
    public SignerRecord signer;

    public static String extractName(String distinguishedName) {
        return distinguishedName;
    }
}
