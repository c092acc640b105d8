package app.layout;

/** The node kind at which a content copy stops (TocField hands ContentCopier.copy one of kind 84). */
public class KindBoundary {
    public int kind;

    public KindBoundary(int kind) {
        this.kind = kind;
    }
}
