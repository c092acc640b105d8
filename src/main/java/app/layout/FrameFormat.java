// Stand-in: type of FrameProperties.format and of FrameNode.getFormat(), written from their callers: FloatLayout (:51
// reads getParagraphFormat().getAlignment() as the horizontal alignment of a floated shape's frame) and DrawingWriter2
// (a part's background segment counts as continued only when its owner frame's format is not enabled); no file keeps
// a frame's format.
package app.layout;

public final class FrameFormat {
    // Stand-in: no paragraph format is kept; a fresh empty Layout (its getAlignment() gives 0).
    public Layout getParagraphFormat() {
        return new Layout();
    }

    // Stand-in: whether the format is enabled (DrawingWriter2 asks with true); no file shows it, so false.
    public boolean isEnabled(boolean flag) {
        return false;
    }
}
