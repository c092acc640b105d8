package app.codec;

/**
 * The source a SourceDecoder decodes (SourceDecoder.setSource). The signature check hands the signer's source to
 * the signature's decoder (XmlSignatureImporter) and DigitalSignatureInfo.toString reads that decoder's source as
 * the SignerRecord whose issuer, subject and signing time it prints, so a source file is a signer record.
 * SourceDecoder opens its content as the stream its InputReader reads.
 */
public class SourceFile extends SignerRecord {
    public Content content;

    /** What SourceDecoder opens: the source's bytes as a stream. */
    public interface Content {
        OutputSink open();
    }
}
