/*
 * Wraps an ASN.1 sequence laid out like an X.509 certificate. The constructor checks that it has
 * three elements, parses the first into a TBSCertificate and the second into an
 * AlgorithmIdentifier, and checks the third as a bit string. getInstance reuses an existing holder
 * or parses any other non-null object as a sequence. toASN1Primitive returns the stored sequence
 * itself, so encoding gives back the input's structure.
 */
package app.codec;

import org.bouncycastle.asn1.ASN1BitString;
import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1Object;
import org.bouncycastle.asn1.ASN1Primitive;
import org.bouncycastle.asn1.ASN1Sequence;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;
import org.bouncycastle.asn1.x509.TBSCertificate;

public final class CertificateHolder extends ASN1Object {
    public ASN1Sequence sequence;
    public TBSCertificate algorithm;
    public AlgorithmIdentifier signature;

    /**
     * The sequence must hold exactly three elements. The first is reused when it is already a
     * TBSCertificate, and stays null when absent.
     */
    public CertificateHolder(ASN1Sequence seq) {
        this.sequence = seq;

        int count = seq.size();
        if (count != 3) {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }

        ASN1Encodable object = seq.getObjectAt(0);
        if (object instanceof TBSCertificate) {
            this.algorithm = (TBSCertificate) object;
        } else if (object != null) {
            this.algorithm = TBSCertificate.getInstance(object);
        } else {
            this.algorithm = null;
        }

        this.signature = AlgorithmIdentifier.getInstance(seq.getObjectAt(1));

        // The third element is parsed only as a check: a value that is not a bit string makes
        // construction fail, and nothing of it is stored.
        ASN1BitString.getInstance(seq.getObjectAt(2));
    }

    public static CertificateHolder getInstance(Object o) {
        if (o instanceof CertificateHolder) {
            return (CertificateHolder) o;
        }
        if (o != null) {
            return new CertificateHolder(ASN1Sequence.getInstance(o));
        }
        return null;
    }

    @Override
    public final ASN1Primitive toASN1Primitive() {
        return sequence;
    }
}
