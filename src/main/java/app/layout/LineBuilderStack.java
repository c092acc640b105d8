package app.layout;

import java.util.ArrayList;

/** A list of line buffers with the index of the current line. */
public final class LineBuilderStack
{
  public ArrayList<StringBuilder> lines = new ArrayList<StringBuilder>();
  public int index;

  /** Advance to next line. */
  public void advance()
  {
    // No line is created here; getLineCount can lag behind the index until currentLine is called.
    index += 1;
  }

  /** Get current line. */
  public StringBuilder currentLine()
  {
    // Pads the list up to the index. Example: index 3 with one line appends three builders.
    int missing = index - lines.size() + 1;
    for (int cnt = 0; cnt < missing; cnt++)
    {
      app.common.CommonUtil.append(lines, new StringBuilder());
    }
    return lineAt(index);
  }

  /** Get line at given index. */
  public StringBuilder lineAt(int i)
  {
    return lines.get(i);
  }

  /** Get line count. */
  public int getLineCount()
  {
    return lines.size();
  }
}
