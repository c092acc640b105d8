// Stand-in: the data of a font found for embedding (FontSource.data), of which FontEmbedder reads the size in bytes to choose between embedding the whole font and a subset; no font bytes are held here, so its size is 0 (within the limit, no warning).
package app.codec;

public class FontSourceData {
    public static final FontSourceData NONE = new FontSourceData();

    public long getSize() { return 0; }
}
