/*
 * Field that finds text formatted with a named style and returns text about it. updateResult reads
 * the style name and runs a SelectorMatcher over the document's styles. It picks the output by the
 * first switch present, checked in the order \n, \s, \r, \w, \p; with none of these, it returns
 * the matched text itself. The result is an SdtPropertyField, or an ErrorResult when the name has
 * no text or nothing matches.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.MessageFormatter;
import app.codec.StringUtil;

public class StyleReferenceField extends AlignmentHandlerBase implements AlignmentRule
{
  /**
   * Index order matters only for classifySwitch, which accepts all seven alike.
   */
  public static final ContentTypeTable switches = new ContentTypeTable("\\l", "\\n", "\\s", "\\p", "\\r", "\\t", "\\w");

  @Override
  public final int getArgCount()
  {
    return 2;
  }

  @Override
  public final UpdateResult updateResult()
  {
    ViewportSpec code = getArguments();
    String styleName = code.getArgument(0);
    // A style name without text fails before any search is made.
    if (!StringUtil.hasText(styleName))
      return new ErrorResult(this, "Error! No style name given.");

    FieldBuilder builder = createBuilder();
    EditRange range = this.nodes.start.getEditRange();
    builder.add(new CloseableHandle(range), 2);
    ShapeListener listener = range.styles;
    SelectorMatcher matcher = new SelectorMatcher(styleName, listener);
    if (hasReverseFlag())
    {
      matcher.descending = !(getArguments().findSwitch("\\l") != null);
      matcher.apply(this);
    }
    else
    {
      // Without the reverse flag, matchesRoot is first tried with false and, only if that finds
      // nothing, tried again with true.
      boolean val = matcher.matchesRoot(this, false);
      if (!val)
        matcher.matchesRoot(this, true);
    }

    SelectionRange pending = matcher.pendingMatch;
    if (pending == null) {
      return new ErrorResult(this, "Error! No text of specified style in document.");
    }

    // \t influences only the \n, \r and \w outputs, through hasTabSwitch.
    if (getArguments().findSwitch("\\n") != null)
    {
      String str = FieldFormats.formatNumbering(null, pending.node, hasTabSwitch());
      return new SdtPropertyField(this, str, true);
    }
    if (getArguments().findSwitch("\\s") != null)
    {
      String str;
      // A matched paragraph that is not a list item gives the formatted empty label.
      if (!pending.node.isListItem())
      {
        str = FieldFormats.formatLabel("");
      }
      else
      {
        // Cut the label text by the chars before the first and after the last placeholder of its level pattern
        ListLabel label = pending.node.getListLabel();
        // For a 4-char pattern with placeholders at indexes 1 and 2, firstIndex is 1 and
        // trailingCount is 1, so one char is cut from each end of the label text. With no
        // placeholder both stay -1 and the text is kept whole.
        int firstIndex = -1;
        int trailingCount = -1;
        for (int i = 0; i < label.getLevel().getLevelText().length(); i++)
        {
          if (LevelProperties.isPlaceholder(label.getLevel().getLevelText().charAt(i)))
          {
            if (firstIndex == -1)
              firstIndex = i;
            trailingCount = label.getLevel().getLevelText().length() - i - 1;
          }
        }
        String labelText = label.getText();
        if (firstIndex > 0)
          labelText = MessageFormatter.remove(labelText, 0, firstIndex);
        str = FieldFormats.formatLabel(trailingCount > 0 ? MessageFormatter.left(labelText, labelText.length() - trailingCount) : labelText);
      }
      return new SdtPropertyField(this, str, true);
    }
    if (getArguments().findSwitch("\\r") != null)
    {
      String str = FieldFormats.formatReference(null, pending.node, range.getCustomProperties(), hasTabSwitch(), null);
      return new SdtPropertyField(this, str, true);
    }
    if (getArguments().findSwitch("\\w") != null)
    {
      String str = FieldFormats.formatWithContext(null, pending.node, hasTabSwitch(), null);
      return new SdtPropertyField(this, str, true);
    }
    if (getArguments().findSwitch("\\p") != null)
    {
      String str = pending.descending ? "below" : "above";
      return new SdtPropertyField(this, str, true);
    }
    String text;
    // A missing index on either end gives empty text; otherwise the indexes are ordered so that a
    // reverse match still produces a forward range.
    if (pending.firstIndex < 0 || pending.lastIndex < 0)
    {
      text = "";
    }
    else
    {
      int s = Math.min(pending.firstIndex, pending.lastIndex);
      int e = Math.max(pending.firstIndex, pending.lastIndex);
      text = MessageFormatter.toText(RangeFactory.createRange(
          pending.node.getDocument().getNodeAt(s), true, 
          pending.node.getDocument().getNodeAt(e), true, true));
      // Text is capped at 256 chars, and the ellipsis is added only when the text is shorter than
      // that and endMatched is set, so text of exactly 256 chars, capped or not, never gets one.
      if (text.length() > 256)
        text = text.substring(0, 256);
    }
    boolean addEllipsis = (text.length() < 256) && pending.endMatched;
    if (addEllipsis)
      text = MessageFormatter.truncate(text, Constants.ELLIPSIS);
    SdtPropertyField result = new SdtPropertyField(this, text, true);
    result.offset = 1;
    return result;
  }

  public boolean hasTabSwitch()
  {
    return getArguments().findSwitch("\\t") != null;
  }

  @Override
  @Deprecated
  public int classifySwitch(String switchName)
  {
    switch (switches.indexOfKey(switchName))
    {
    case 0: case 1: case 2: case 3: case 4: case 5: case 6: 
      return 1;
    }
    return 0;
  }

  /** A fresh builder the field's result handles are added to (FieldBuilder: what a field's createBuilder gives). */
  public FieldBuilder createBuilder()
  {
    return new FieldBuilder();
  }

  /** Whether the field searches in reverse (updateResult then matches in the order \\l sets). */
  // Stand-in: no file shows which switch or flag sets it.
  public boolean hasReverseFlag()
  {
    return false;
  }
}
