/*
 * Holds a token and a selector builder together, with a flag that says whether a break is allowed
 * between them.
 */
package app.layout;

public final class LayoutPair
{
  public Token left;
  public SelectorBuilder right;
  public boolean allowBreak;
  
  public LayoutPair(Token left, SelectorBuilder right, boolean allowBreak)
  {
    this.left = left;
    this.right = right;
    this.allowBreak = allowBreak;
  }
}
