package app.layout;

/**
 * Base of the note stories (StoryElement codes 2 and 3): a note's paragraphs are found from the
 * layout node that holds its reference.
 */
public abstract class LayoutFinder extends StoryElement {

    /** The nearest layout node above node (node itself included) whose kind shares a bit with kindMask. */
    public static LayoutNode4 findAncestor(LayoutNode4 node, int kindMask) {
        return (LayoutNode4) node.findAncestor(kindMask);
    }

    // Stand-in: the layout node that lays out a paragraph part (StyleLookup walks from it); no part-to-node map is held here.
    public static Part getLayout(ParagraphPart part) {
        return null;
    }
}
