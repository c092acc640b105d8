/*
 * Wraps each widget of the collection in a WidgetBlock that shares one character count, and keeps
 * them in the blocks array in the collection's iteration order.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Collection;

public final class BlockArrayBuilder
{

    public WidgetBlock[] blocks;

    public BlockArrayBuilder(Collection<LayoutWidget> widgets, int charCount)
    {
	ArrayList<WidgetBlock> blockList = new ArrayList<WidgetBlock>(widgets.size());
	for (LayoutWidget widget : widgets)
	{
	    blockList.add(new WidgetBlock(widget, charCount));
	    blockList.size();
	}
	blocks = blockList.toArray(new WidgetBlock[0]);
    }
}
