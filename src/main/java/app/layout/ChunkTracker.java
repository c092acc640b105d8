// Stand-in: tracks the text chunks and field characters the OpenDocument text importer creates (OdfTextImporter, FieldCodes); nothing is tracked here (neutral result: no effect).
package app.layout;

public final class ChunkTracker {
    private ChunkTracker() {
    }

    public static void addChunk(OdfDocumentReader reader, TextNode chunk) {
    }
}
