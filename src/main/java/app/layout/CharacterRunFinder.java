/*
 * Picks the first non-empty text chunk in a handler's range and wraps it in a RefRemapper,
 * together with a list of property codes chosen by a compatibility option. findRange walks the
 * range's nodes and falls back to the handler's separator node when no chunk qualifies. getStyle
 * calls it on each request, so nothing is cached.
 */
package app.layout;

import app.codec.StringUtil;

public final class CharacterRunFinder implements ActionProvider {
    /**
     * {265, 130} is used unless compatibility option 53 is on, in which case fallbackSprms leaves
     * out 130.
     */
    public static int[] primarySprms = new int[] { 265, 130 };
    public static int[] fallbackSprms = new int[] { 265 };
    public AlignmentHandlerBase context;

    public final TextNode findRange() {
        // Hidden chunks are accepted only when the range's start node is itself hidden.
        boolean allowBookmark = this.context.nodes.start.isHidden();
        var reader = this.context.getRange(0);
        var iterator = new NodeIterator<DocumentNode>(reader);
        while (iterator.hasNext()) {
            DocumentNode node = iterator.nextNode();
            // Only nodes of type 21 are treated as text chunks; all other nodes are stepped over.
            if (node.getNodeType() == 21) {
                FormatState chunk = (FormatState)node;
                if (chunk.isHidden() && !allowBookmark) {
                    continue;
                }
                if (StringUtil.isEmpty(chunk.text)) {
                    continue;
                }
                return chunk;
            }
        }
        // Reached when the range has no acceptable chunk, including when it has no nodes at all.
        return this.context.nodes.separator;
    }

    public CharacterRunFinder(AlignmentHandlerBase context) {
        super();
        this.context = context;
    }

    @Override
    public final DocumentAction getStyle() {
        var charArray = this.findRange();
        var sprms = this.context.getDocument().getCompatibility().isEnabled(53) ? fallbackSprms : primarySprms;
        return new RefRemapper(charArray, sprms);
    }
}
