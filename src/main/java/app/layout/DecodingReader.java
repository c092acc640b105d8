package app.layout;

import app.codec.SourceDecoder;

/**
 * Reads a signature's certificate through its decoder: DigitalSignatureInfo builds it on the decoder
 * it keeps and takes the certificate (source.certificateSource) from it when it names the subject.
 */
public final class DecodingReader {
    public final SourceDecoder source;

    public DecodingReader(SourceDecoder source) {
        this.source = source;
    }
}
