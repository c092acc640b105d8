package app.codec;

public final class CertificateHolder extends Asn1Sequence2 {
    public Asn1Sequence sequence;
    public CertificateBody algorithm;
    public AlgorithmId signature;

    /**
     * The sequence must hold exactly three elements. The first is reused when it is already a
     * CertificateBody, and stays null when absent.
     */
    public CertificateHolder(Asn1Sequence seq) {
        this.sequence = seq;

        int count = seq.size();
        if (count != 3) {
            throw new IllegalArgumentException("sequence wrong size for a certificate");
        }

        Asn1Encodable object = seq.getObjectAt(0);
        if (object instanceof CertificateBody) {
            this.algorithm = (CertificateBody) object;
        } else if (object != null) {
            this.algorithm = new CertificateBody(Asn1Sequence.getInstance(object));
        } else {
            this.algorithm = null;
        }

        this.signature = AlgorithmId.getInstance(seq.getObjectAt(1));

        // The third element is only checked to be a bit string; the parsed value is discarded.
        Asn1BitString.getInstance(seq.getObjectAt(2));
    }

    public static CertificateHolder getInstance(Object o) {
        if (o instanceof CertificateHolder) {
            return (CertificateHolder) o;
        }
        if (o != null) {
            return new CertificateHolder(Asn1Sequence.getInstance(o));
        }
        return null;
    }

    @Override
    public final Asn1Primitive toAsn1Object() {
        return sequence;
    }
}
