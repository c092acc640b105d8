package app.layout;

import app.codec.ByteAccumulator;

// Stand-in: the reader of a vector picture's document (ImageConverter.transcode reads one from a picture's bytes and writes it out); it reads nothing here (neutral results: read returns null).
public final class DocumentReader {
    public DocumentReader(ByteAccumulator source, String baseUri, ReaderSettings settings, Object warningCallback, Object editor) {
    }

    public VectorDocument read(Dimension2 size) {
        return null;
    }

    // Stand-in: the header of the document the reader reads (IndexedEntryList loads a table of tableSize bytes, the
    // size of a record table the header records); nothing reads a header here, so it records no size (0).
    public final Header header = new Header();

    /** The header fields the readers use. */
    public static final class Header {
        public int tableSize;
    }
}
