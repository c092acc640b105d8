/*
 * Stacks an argument part and a limit part vertically, argument first or limit first as the
 * constructor's flag says. Children are routed into the parts by layout type, and arrangeChildren
 * sets centerOffset from where the argument sits.
 */
package app.layout;

/** Layout of an upper/lower limit element. */
public final class UpperLowerLimit extends VerticalStack
{
  public boolean argumentFirst;
  public LayoutNode3 argumentPart;
  public LayoutNode3 limitPart;

  /** A new upper/lower limit layout. */
  public UpperLowerLimit(RunContext context, MathTreeNode element,
    boolean isArgumentFirst)
  {
    super(context, element);
    this.argumentFirst = isArgumentFirst;

    argumentPart = new LayoutNode3(context, element);
    limitPart = new LayoutNode3(context, element);

    LayoutNode3 firstPart;
    LayoutNode3 secondPart;
    if (isArgumentFirst)
    {
      firstPart = argumentPart;
      secondPart = limitPart;
    }
    else
    {
      firstPart = limitPart;
      secondPart = argumentPart;
    }

    addItem(firstPart, 0);
    addItem(secondPart, 0);
  }

  /** Update layout. */
  @Override
  public final void arrangeChildren()
  {
    // Each limit child is laid out and shifted by a pixel-rounded 0.72 on both axes before the
    // stack is arranged.
    for (LayoutNode3 element : limitPart.children)
    {
      element.layout();
      float offset = roundToPixel(0.72f);
      element.translate(offset, offset);
    }
    super.arrangeChildren();

    float top;
    if (argumentFirst)
    {
      float offset = argumentPart.getCenterOffset();
      top = offset;
    }
    else
    {
      // With the limit on top, its height is added to the argument's center, e.g. 10 + 6 = 16.
      float offset = limitPart.bounds.height
        + argumentPart.getCenterOffset();
      top = offset;
    }
    centerOffset = top;
  }

  /** Add a child. */
  @Override
  public final void addChild(LayoutNode3 child)
  {
    switch (child.element.getLayoutType())
    {
    case 8: //LIMIT_ARGUMENT
      argumentPart.addChild(child);
      break;
    case 16: //LIMIT
      limitPart.addChild(child);
      break;
    // Any other layout type is rejected with an exception.
    default:
      throw new IllegalArgumentException(
        "Cannot add child of this type to the UpperLimit/LowerLimit element. Only Argument and Limit parts are allowed.");
    }
  }
}
