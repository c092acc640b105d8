/*
 * Adds one text-decoration: underline declaration to the given attribute list, whatever the
 * target.
 */
package app.layout;

public final class UnderlineStyler extends RtfDisplayHandlerBase {
  @Override
  public final void addStyleRules(StyleTarget target, AttributeSnapshotList attributes) {
    attributes.put(
        new CssDeclaration(
            "text-decoration",
            new TextDecorationValue(CssValue.UNDERLINE)));
  }
}
