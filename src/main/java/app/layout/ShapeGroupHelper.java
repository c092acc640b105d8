package app.layout;

/**
 * The layout container of a header or footer story: one per story type 6 to 11 in a StyleCache,
 * made there with the layout context and the story type. Its display type is that story type, so
 * LayoutNode.buildLayout makes a HeaderFooterStory for it (StoryElement.createByType), and
 * FieldConverter, SpanComment and SlotLineBreaker tell it from the other containers by its class.
 */
public final class ShapeGroupHelper extends LayoutNode {
    public final int storyType;
    /** The list level and the section TextLineRenderer.renderBookmark reads back. */
    public int level;
    public Section section;
    /** FloatingBlockLayout keeps a cell's base offset while its owner is locked. */
    public boolean locked;

    public ShapeGroupHelper(DocumentLayouter context, int storyType) {
        super(context);
        this.storyType = storyType;
    }

    @Override
    public final int getDisplayType() {
        return this.storyType;
    }

    public final boolean isLocked() {
        return this.locked;
    }


    // Stand-in: refreshing the group's section layout before its fragment chain is read (TextLineRenderer) is not written.
    public void refresh() {
    }

    // Stand-in: the story's anchor, whose frame's slot holds the span the story's fields belong to (FieldConverter, for story types other than 0 to 5); no file shows it, so an empty one.
    public StoryAnchor getAnchor() {
        return new StoryAnchor();
    }

    /** Stand-in: the type of ShapeGroupHelper.getAnchor() (FieldConverter), not shown by any file: the frame it holds. */
    public static final class StoryAnchor {
        public AnchorFrame frame = new AnchorFrame();
    }

    /** Stand-in: the type of StoryAnchor.frame (FieldConverter), not shown by any file. */
    public static final class AnchorFrame {
        // Stand-in: the frame's slot; an empty one, whose content is null, so FieldConverter's field parent is null as for story types 0 and 1.
        public Object getSlot() {
            return new FrameSlot();
        }
    }
}
