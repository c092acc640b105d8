package app.layout;

/**
 * A story of a section: the body (node type 3) or a header/footer (node type 4), the nodes
 * DocumentNode.getPositionKind gives position kind 2 and a section (ShapeContainer) holds. The story
 * type is the code StoryElement.createByType reads: 1 the main text (NodeCursor refuses breaks
 * outside it), 6 to 11 a header or footer. Comments (node type 19) and footnotes (20) are stories too, as
 * FragmentWalker tells them apart by node type, but their nodes (Annotation, a TextContainer; no footnote node
 * yet) are not StoryNodes, so getStory() still passes over them.
 */
public abstract class StoryNode extends ParentNode<DocumentNode> {
    public int storyType;

    protected StoryNode(BaseDocument document, int storyType) {
        super(document);
        this.storyType = storyType;
    }

    // Stand-in: where a hidden header/footer story is kept while it is out of its section (ListItemNode.setVisible hands it to detach); no file sets it.
    public Object anchor;

    // Stand-in: links a hidden header/footer story back into its section (ListItemNode.setVisible(true)); no file shows where it goes, and nothing calls setVisible, so the story is left as it is.
    public void attach() {
    }

    // Stand-in: takes a header/footer story out of its section at the anchor (ListItemNode.setVisible(false)); no file shows the unlinking, and nothing calls setVisible, so the story is left as it is.
    public void detach(ElementContext paragraph, Object anchor, boolean flag) {
    }
}
