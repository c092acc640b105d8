package app.layout;

import app.common.CommonUtil;

public final class MarkdownTableNode extends BaseNode
{
    public TextTableNode table = new TextTableNode();

    @Override
    public final boolean addChild(MarkdownNode context)
    {
        // Type 10 nodes are attached and notified, and type 17 nodes are attached as they are. A
        // type 11 grid is converted from its first item and dropped when the result is empty.
        // Every other type is rejected.
        switch (context.getType())
        {
        case 10:
            CommonUtil.addItem(this.children, context);
            context.parent = this;
            context.onAttached();
            return true;

        case 11:
            ParagraphNode grid = (ParagraphNode)context;
            grid.parts.size();
            TextTableNode data = new TextTableNode(grid.parts.get(0));
            if (data.isEmpty())
                return false;
            CommonUtil.addItem(this.children, data);
            data.parent = this;
            return true;

        case 9:
            // A blank line ends the table (GFM 4.10), as it ends a paragraph (ParagraphNode).
            this.flag = false;
            return false;

        case 17:
            MarkdownNode table = (TextTableNode)context;
            CommonUtil.addItem(this.children, table);
            table.parent = this;
            return true;

        default:
            return false;
        }
    }

    @Override
    public final boolean isSeparator(char c)
    {
        // Pipe, dash, colon and space count as separators.
        return c=='|' || c=='-' || c==':'  || c==' ';
    }

    @Override
    public final byte getType()
    {
        return 18;
    }

    /**
     * Adds a cell to the table.
     * @param text the cell text
     * @param iSeparator the separator position
     * @return whether the cell was added
     */
    @Override
    public final boolean parseAt(String text,int iSeparator)
    {
        // start becomes 2 only after the table accepts the cell; a rejected cell leaves start
        // unchanged.
        if (!table.addCell(text,iSeparator))
            return false;

        start = 2;
        return true;
    }

    public final int getCount()
    {
        return table.getCount();
    }

    @Override
    public final int getLength()
    {
        return table.getLength();
    }
}
