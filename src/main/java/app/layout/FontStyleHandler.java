/*
 * Display handler that adds an italic font-style CSS declaration to the attribute list for any
 * target.
 */
package app.layout;

public final class FontStyleHandler
  extends RtfDisplayHandlerBase
{
  @Override
  public final void addFontStyles(StyleTarget target, AttributeSnapshotList attributes)
  {
    attributes.put(new CssDeclaration("font-style", CssValue.ITALIC, (byte)0));
  }
}
