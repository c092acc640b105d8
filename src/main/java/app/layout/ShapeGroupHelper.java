package app.layout;

/**
 * The layout root of a header or footer story (story types 6 to 11, as NodeKinds and
 * StoryElement.createByType number them): StyleCache keeps one per story type, built for the layout
 * context that asks for it. Its display type is its story type, which LayoutNode.buildLayout hands
 * to StoryElement.createByType and FieldConverter's story switch takes past the body (1) to
 * text-box (5) stories. The outline level and section of its laid-out text are read by the
 * bookmark renderer (TextLayoutBuilder3).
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
