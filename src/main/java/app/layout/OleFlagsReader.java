package app.layout;

import app.codec.OleStorage2;

// Stand-in: reads an embedded object's flag word from its storage; no caller or neighbour shows the stream or its layout (neutral results: read gives null, so no flags are known).
public final class OleFlagsReader {
    /** The flag word; AnnotationFactory tests bit 4096. */
    public int bits;

    public static OleFlagsReader read(OleStorage2 storage) {
        return null;
    }
}
