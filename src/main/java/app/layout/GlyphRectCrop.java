// Stand-in: the crop of a transform (RunLayoutNode zeroes the crop offset of its copy of a text box's default transform, after beginUpdate); the update bookkeeping is shown by no caller (neutral results: beginUpdate records nothing).
package app.layout;

public class GlyphRectCrop {
    /** The crop offset (RunLayoutNode tests it against 0 and sets it to 0). */
    public int offset;

    public void beginUpdate() {
    }
}
