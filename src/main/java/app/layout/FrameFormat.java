// Stand-in: type of FrameProperties.format, written from its one caller FloatLayout (:51 reads getParagraphFormat().getAlignment() as the horizontal alignment of a floated shape's frame); no file keeps the frame's format, so its paragraph format is an empty one (alignment 0).
package app.layout;

public final class FrameFormat {
    // Stand-in: no paragraph format is kept; a fresh empty Layout (its getAlignment() gives 0).
    public Layout getParagraphFormat() {
        return new Layout();
    }
}
