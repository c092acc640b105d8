package app.layout;

public final class LayoutPair
{
  public LeftLayout left;
  public RightLayout right;
  /**
   * Plain holder; the constructor stores its arguments unchanged.
   */
  public boolean allowBreak;
  
  public LayoutPair(LeftLayout left, RightLayout right, boolean allowBreak)
  {
    this.left = left;
    this.right = right;
    this.allowBreak = allowBreak;
  }
}
