/*
 * Text span of node type 9754 holding one string. duplicate copies the text and shared state into
 * a new node, and the extent is measured through the owner's measurer.
 */
package app.layout;

public final class TextNode6 extends Span2 {
  public String text;

  @Override
  public final Span2 duplicate() {
    final TextNode6 span = new TextNode6(text);
    copyStateTo(span);
    return span;
  }

  @Override
  public final int getExtent() {
    switch (text.charAt(0)) {
      case '\u061c':
      case '\u200e':
      case '\u200f':
      case '\u202A':
      case '\u202B':
      case '\u202C':
      case '\u202D':
      case '\u202E':
        return 0;
      default:
        return owner.getMeasurer().measureWidth(text);
    }
  }

  public TextNode6(String text) {
    this.text = (text);
  }

  @Override
  public final String getText() {
    return text;
  }

  @Override
  public final int getChildSpan() {
    return 1;
  }

  @Override
  public final int getNodeType() {
    return 9754;
  }
}
