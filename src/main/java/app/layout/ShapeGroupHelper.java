package app.layout;

/**
 * The layout root of one of the stories StyleCache keeps by story type (6 to 11, its isHf
 * stories), built for the layout context that asks for it. Its display type is its story type:
 * FieldConverter's story switch takes it past the body (1), the 2/3 and 4 stories and the frame
 * (5). The outline level and section of its laid-out text are read by the bookmark renderer
 * (TextLayoutBuilder3).
 */
public final class ShapeGroupHelper extends LayoutNode {
    public int storyType;
    /** The outline level the story's text is laid out at. */
    public int level;
    /** The section the story's text is laid out in. */
    public Section section;

    public ShapeGroupHelper(LayoutContext3 context, int storyType) {
        super(context);
        this.storyType = storyType;
    }

    @Override
    public final int getDisplayType() {
        return this.storyType;
    }
}
