/*
 * Represents a node whose content is its inherited content with the same delimiter before and
 * after it; parseAt never accepts a position.
 */
package app.layout;

import app.codec.MessageFormatter;
import app.util.BitmapUtils;

public final class DelimitedNode extends BaseNode {

    public static String delimiter = MessageFormatter.repeat('~', 2);

    public DelimitedNode()
    {
    }

    @Override
    public final byte getType()
    {
        return 5;
    }

    @Override
    public final boolean parseAt(String value, int pos)
    {
        return false;
    }

    @Override
    public final boolean addChild(MarkdownNode item)
    {
        // Adopting a child also sets its parent to this node.
        BitmapUtils.addTo(children, item);
        item.parent = this;
        return true;
    }

    @Override
    public final String getContent()
    {
        // The delimiter string is placed on both sides of the inherited content.
        return MessageFormatter.format("{0}{1}{2}",
            delimiter, super.getContent(), delimiter
        );
    }
}
