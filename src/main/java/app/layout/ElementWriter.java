package app.layout;

import java.util.ArrayList;

/**
 * Constructs the actual items of a text output. The final output will contain all items added
 * using this writer.
 */
public final class ElementWriter
{
  public ArrayList<InlineTextBuilder> entries = new ArrayList<InlineTextBuilder>();
  public HyperlinkWriter output;
  public TableNode context;
  public CellNode firstLayout;
  public CellNode lastLayout;

  /** A new arrangement for the given context. */
  public ElementWriter(TableNode context, HyperlinkWriter output)
  {
    this.output = output;
    this.context = context;
  }

  /** Write the pending entries, each in a paragraph when there are several. */
  public void flush()
  {
    for (InlineTextBuilder entry : entries)
    {
      // Entries are wrapped in paragraphs only when there are two or more.
      if (entries.size() > 1) {
        output.output.append("<p>");
      }
      entry.treefy();
      if (entries.size() > 1) {
        output.output.append("</p>");
      }
    }
    // Entries are written once, then dropped.
    entries.clear();
  }

  /** Get a layout of this writer. */
  public CellNode getLayout()
  {
    // firstLayout wins; without it, the first cell of the current row is used.
    CellNode layout = firstLayout;
    if (layout == null)
      return getCurrentNode().getHeadNode();
    return layout;
  }

  /** Get a name. */
  public String getName()
  {
    return ((ExportOptions) output.options).paragraphSeparator;
  }

  /** Write the column alignment row. */
  public void writeStyle(ElementNode element)
  {
    output.output.append('|');
    for (int i = 0; i < element.getRenderer().getCount(); i++)
    {
      output.output.append(' ');
      ElementContext align = element.getRenderer().get(i).getFirstParagraph();
      int alignment = align.paragraphFormat.getAlignment();
      // Alignment 0 gives ":-", 1 gives ":-:", 2 gives "-:", and any other value gives "-".
      // Example: alignments 0 and 2 write "| :- | -: |".
      switch (alignment) {
        case 0:
        case 1:
          output.output.append(':');
          break;
      default:
        break;
      }
      output.output.append('-');
      switch (alignment) {
        case 2:
        case 1:
          output.output.append(':');
          break;
      default:
        break;
      }
      output.output.append(' ');
      output.output.append('|');
    }
  }

  /** Get the current element. */
  public ElementNode getCurrentNode()
  {
    // Falls back to the table's element until a last layout is set.
    if (lastLayout == null)
      return context.getFirstRow();
    return lastLayout.getParentRow();
  }
}
