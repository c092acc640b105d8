package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of a Markdown pipe table (type 17, GFM 4.10): its cells (type 16). MarkdownTableNode keeps one as the table's delimiter
 * row (parseAt hands it the line, addCell reads it: its cell count is the table's, its length the line's rest) and makes one
 * of each paragraph line the table takes (the header row, then the body rows); MarkdownStyler writes a row's cells, then pads
 * it to the delimiter row's count with that row's cells, which hold no text.
 */
public class TextTableNode extends MarkdownNode
{
    private final ArrayList<TextCellNode> cells = new ArrayList<>();
    private int length;

    public TextTableNode()
    {
    }

    /** The row of a line's text: its cells split at the pipes. */
    public TextTableNode(Object source)
    {
        for (String text : TextSplitter.split((String) source))
            cells.add(new TextCellNode(text));
    }

    public boolean isEmpty()
    {
        return cells.isEmpty();
    }

    /** Reads the line from start as a delimiter row: '|'-split cells of '-' with an optional ':' at either end; false, taking nothing, for any other line. */
    public boolean addCell(String text, int separator)
    {
        String row = text.substring(separator);
        List<String> parts = TextSplitter.split(row);
        if (row.indexOf('|') < 0 || parts.isEmpty())
            return false;
        for (String part : parts)
            if (!part.matches(":?-+:?"))
                return false;
        for (int i = 0; i < parts.size(); i++)
            cells.add(new TextCellNode(""));
        length = row.length();
        return true;
    }

    public int getCount()
    {
        return cells.size();
    }

    public MarkdownNode itemAt(int index)
    {
        return cells.get(index);
    }

    @Override
    public int getLength()
    {
        return length;
    }

    @Override
    public boolean addChild(MarkdownNode other)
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

    /** Enters the row, writes its cells and exits it (MarkdownStyler starts a cell at each, ends the row at the exit). */
    @Override
    public void renderTo(MarkdownStyler styler)
    {
        styler.enterNode(this);
        for (TextCellNode cell : cells)
            cell.renderTo(styler);
        styler.exitNode(this);
    }
}
