package app.codec;

/** What PictParser.parse gives: the drawn content and the picture frame it lies in. */
public class PictResult {
    public final DocumentSource content;
    public final Rectangle bounds;

    public PictResult(DocumentSource content, Rectangle bounds) {
        this.content = content;
        this.bounds = bounds;
    }
}
