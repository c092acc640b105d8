// Result type of the entries of WordArtLayout.lineInfos, written from its caller ShapeLayoutBuilder: each line's extent (getExtent(), the long width it hands to WordArtTextBuilder.layoutText) and its baseline (a float).
package app.layout;

public final class WordArtLine {
    /** The line's extent, as the long width its text is laid out in. */
    private long extent;
    /** The line's baseline. */
    public float baseline;

    public long getExtent() {
        return extent;
    }
}
