// Stand-in: the document a text node belongs to, as TextNode5.isKinsokuSpacing reads it (its default paragraph); gives an empty default paragraph.
package app.layout;

public final class TextNodeDocument implements PartDocument {
    public static final TextNodeDocument NONE = new TextNodeDocument();

    public TextNodeParagraph getDefaultParagraph() {
        return TextNodeParagraph.NONE;
    }

    // Stand-in: where the document lies (LabelUtil.collectPathSet starts its render context there) is not kept; the origin, 0.
    @Override
    public long getLocation() {
        return 0L;
    }
}
