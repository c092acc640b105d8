package app.layout;

import app.codec.ByteAccumulator;

// Stand-in: the reader of a vector picture's document (ImageConverter.transcode reads one from a picture's bytes and writes it out); it reads nothing here (neutral results: read returns null).
public final class DocumentReader {
    public DocumentReader(ByteAccumulator source, String baseUri, ReaderSettings settings, Object warningCallback, Object editor) {
    }

    public VectorDocument read(Dimension2 size) {
        return null;
    }
}
