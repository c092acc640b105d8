package app.layout;

import app.codec.DocumentSource;
import app.codec.Rectangle;

/**
 * Stand-in for the border painter: it gathers the boxes of a bordered stretch (text runs in
 * TextLineRenderer, paragraph and table parts in DrawingWriter2), joins neighbouring edges and
 * draws the result. Merging and drawing the borders is a painter of its own, larger than its callers,
 * so this stand-in gathers nothing, is never ready and builds nothing.
 */
public class BoxBuilder {
    /** What the boxes belong to, as the callers give it (1 text runs, 2 paragraphs, 0 tables). */
    public int kind;

    public BoxBuilder(int kind) {
        this.kind = kind;
    }

    public boolean isStarted() {
        return false;
    }

    public void start() {
    }

    public void nextSegment() {
    }

    public void addBox(Rectangle bounds, BorderLine left, BorderLine top, BorderLine right, BorderLine bottom) {
    }

    public void addBox(Rectangle bounds, LineKindSet left, LineKindSet top, LineKindSet right, LineKindSet bottom) {
    }

    public void addEdges(BorderLine top, BorderLine bottom) {
    }

    public void setEdges(LineKindSet top, LineKindSet bottom) {
    }

    public boolean isReady() {
        return false;
    }

    public DocumentSource build() {
        return null;
    }

    public void flushTo(TextRenderContext target) {
    }
}
