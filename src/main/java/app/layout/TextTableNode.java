// Stand-in: the cell data of a text table (type 17; TableBlock2 builds it from a grid's first item, adds parsed cells to it and asks its cell count and length); no cell parsing is here (neutral results: empty, every cell rejected, count and length 0, no cell at any index).
package app.layout;

public class TextTableNode extends TextNode3
{
    public TextTableNode()
    {
    }

    public TextTableNode(Object source)
    {
    }

    public boolean isEmpty()
    {
        return true;
    }

    public boolean addCell(String text, int separator)
    {
        return false;
    }

    public int getCount()
    {
        return 0;
    }

    public TextNode3 itemAt(int index)
    {
        return null;
    }

    @Override
    public int getLength()
    {
        return 0;
    }

    @Override
    public boolean addChild(TextNode3 other)
    {
        return false;
    }

    @Override
    public boolean parseAt(String text, int start)
    {
        return false;
    }

    @Override
    public byte getType()
    {
        return 17;
    }
}
