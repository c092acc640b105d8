package app.layout;

import app.codec.Asn1Object;
import app.codec.Asn1Sequence;
import app.codec.CertificateSource;
import app.codec.Component;
import app.codec.DateUtil;
import app.codec.Formattable;
import app.codec.GeneralizedTime;
import app.codec.JsonFormattable;
import app.codec.MessageFormatter;
import app.codec.SignerRecord;
import app.codec.SourceDecoder;
import app.codec.TimeValue;
import app.codec.UtcTime;
import app.codec.NameStyle;
import app.codec.ObjectId;
import app.codec.Shape;
import app.codec.StandardNameStyle;
import java.security.cert.X509Certificate;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Objects;
import java.util.SimpleTimeZone;

/**
 * Holds the decoded signature state. toString reports the version, validity, issuer/subject common
 * names, policy and signing time.
 */
public class DigitalSignatureInfo {
    public DecodingReader reader;
    public SourceDecoder keyword;
    public byte[] encodedCert;
    public int version;
    public boolean valid;
    public JsonFormattable policy;
    public boolean signed;
    public byte[] digest;
    public byte[] signature;
    public Formattable byteSource;
    /** The signature line's images (ShapeLayoutBuilder draws the line from them): the signed, the valid and the label image. */
    public byte[] signatureImage;
    public byte[] validImage;
    public byte[] labelImage;
    /** When it was signed (ShapeLayoutBuilder prints it under the signature line). */
    public JsonFormattable signTime;

    public DigitalSignatureInfo(int version2) {
        this.byteSource = Formattable.EMPTY;
        SourceDecoder source = new SourceDecoder();
        this.keyword = source;
        this.reader = new DecodingReader(source);
        this.version = version2;
        this.policy = JsonFormattable.defaultValue;
    }

    /**
     * Returns null when there is no certificate. When a signer record exists, its subject name is
     * built as TYPE=value pairs. The certificate subject DN is used when there is no signer or the
     * name cannot be built.
     */
    public String getSubjectName() {
        SourceDecoder decoder = this.reader.source;
        CertificateSource s = decoder != null ? decoder.certificateSource : null;
        X509Certificate x509Certificate = s.certificate;
        if (x509Certificate == null) {
            return null;
        }
        SignerRecord bc = s.signer;
        if (bc != null) {
            Asn1Sequence name = Asn1Sequence.getInstance(bc.body.info.subject);
            String s2 = null;
            if (name != null) {
                try {
                    StringBuilder b = new StringBuilder();
                    Shape[] rdNs = name.getElements();
                    // names are listed from the last component to the first
                    for (int i = rdNs.length; --i >= 0; ) {
                        Component rdn = rdNs[i].getFirst();
                        NameStyle inst = StandardNameStyle.INSTANCE;
                        ObjectId typeId = rdn.type;
                        Objects.requireNonNull((StandardNameStyle) inst);
                        // Attribute labels come from defaultSymbols by OID. An unknown OID is appended
                        // as the text "null".
                        b.append(StandardNameStyle.defaultSymbols.get(typeId));
                        b.append("=").append(rdn.value);
                        if (i != 0) {
                            b.append(", ");
                        }
                    }
                    s2 = b.toString();
                } catch (Exception e) {
                }
            }
            // Any exception while building the name leaves s2 null, which selects the fallback
            // below.
            if (s2 != null) {
                return s2;
            }
            x509Certificate = s.certificate;
        }
        return CertificateSource.extractName(x509Certificate.getSubjectDN().getName());
    }

    @Override
    public String toString() {
        String str;
        SignerRecord signerInfo = this.keyword.source;
        Object[] objArr = new Object[6];
        objArr[0] = Integer.valueOf(this.version);
        objArr[1] = this.valid ? "Valid" : "Not valid";
        // Issuer and subject are shortened to their CN value. A missing signer shows "?".
        objArr[2] = signerInfo != null ? extractCommonName(signerInfo.body.info.issuer.toString()) : "?";
        objArr[3] = signerInfo != null ? extractCommonName(signerInfo.body.info.subject.toString()) : "?";
        // The policy is shown only when it differs from the default.
        objArr[4] = !JsonFormattable.isSameAs(this.policy, JsonFormattable.defaultValue) ? this.policy.toString() : "?";
        if (signerInfo != null) {
            TimeValue time = signerInfo.body.info.signingTime;
            Objects.requireNonNull(time);
            try {
                Asn1Object obj = time.time;
                if (obj instanceof UtcTime) {
                    UtcTime utcTime = (UtcTime) obj;
                    Objects.requireNonNull(utcTime);
                    // UTCTime is parsed as UTC and then passed through DateUtil.adjustDate. A
                    // GeneralizedTime supplies its date directly. A parse failure becomes
                    // IllegalStateException.
                    SimpleDateFormat df = new SimpleDateFormat("yyyyMMddHHmmssz");
                    df.setTimeZone(new SimpleTimeZone(0, "Z"));
                    str = DateUtil.adjustDate(df.parse(utcTime.getTimeString())).toString();
                } else {
                    str = ((GeneralizedTime) obj).getDate().toString();
                }
            } catch (ParseException e) {
                throw new IllegalStateException("invalid date string: " + e.getMessage());
            }
        } else {
            str = "?";
        }
        objArr[5] = str;
        return MessageFormatter.format("Signature [{0}, {1}, {2}/{3}, {4}/{5}]", objArr);
    }

    /**
     * Returns the text after "CN=" up to the next comma or the end. A string without "CN=" is
     * returned unchanged. Example: "CN=Test, O=Org" gives index 0 and end 7, so the result is
     * "Test".
     */
    public static String extractCommonName(String str) {
        int index = str.indexOf("CN=");
        if (index == -1) {
            return str;
        }
        int end = str.indexOf(",", index);
        if (end == -1) {
            end = str.length();
        }
        int index2 = index + 3;
        // The end argument simplifies to end, since index2 equals index + 3.
        return str.substring(index2, end - index - 3 + index2);
    }

    /** The signer's certificate, read as getSubjectName reads it. */
    public X509Certificate getCertificate() {
        SourceDecoder decoder = this.reader.source;
        CertificateSource s = decoder != null ? decoder.certificateSource : null;
        return s.certificate;
    }

    // Stand-in: no file shows how the certificate is described on the signature line (ShapeLayoutBuilder draws it as approvedCert).
    public static String describeCertificate(X509Certificate certificate) {
        return null;
    }
}
