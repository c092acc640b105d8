/*
 * Lays out a fraction: addChild sends each part to a numerator or denominator container by its
 * kind, and arrangeChildren then builds one of three arrangements from the fraction type. Type 1
 * puts both parts in a column inside a padded group, type 3 places them in two columns with blank
 * fillers, and every other type uses a vertical stack. Each arrangement runs the base
 * arrangeChildren, sets centerOffset and draws the bar as a stroked segment. Type 2 takes the
 * stack path without a bar. Finalization runs only when the parent's layout type is 0.
 */
package app.layout;

import app.codec.BrushValue;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.StrokeStyle;

public final class Fraction extends LayoutNode3
{
    public LayoutNode3 numerator;

    public LayoutNode3 denominator;

    // Whether the fraction bar is drawn
    public boolean stacked = true;

    public float barWidth;

    /**
     * Type codes passed to findOwnerElement and hasNoAncestorOfType; a non-null owner changes the
     * stack spacing and paddings, and having no such ancestor is part of the special-parts test.
     */
    public static int[] fractionTypes = new int[]{
        12,
        11,
        25,
        24
    };

    public float scaleFactor;

    public Fraction(RunContext context, MathTreeNode element)
    {
        super(context, element);

        // Both are taken once from the layout box; fitsWithin and the special-parts translate
        // reuse them.
        scaleFactor = LayoutUtil.computeScale(getLayoutBox());
        barWidth = LayoutUtil.computeBarWidth(getLayoutBox());
        numerator = new LayoutNode3(context, element, (byte) 0);
        denominator = new LayoutNode3(context, element, (byte) 0);
    }

    @Override
    public final void addChild(LayoutNode3 exp)
    {
        // Kind 12 goes to the numerator and kind 11 to the denominator; any other kind throws,
        // which is why the containers below are attached with super.addChild instead.
        switch (exp.element.layoutNode.getKind())
        {
            case 12 :
                numerator.addChild(exp);
                break;
            case 11 :
                denominator.addChild(exp);
                break;
            default :
                throw new IllegalArgumentException("Fraction element can have only "
                                                   + "numerator and denominator parts.");
        }
    }

    @Override
    public final void beforeLayout()
    {
        if (!this.context.debug && !LayoutUtil.isSpecial(this))
        {
            LayoutUtil.prepareLayout(this);
        }
    }

    @Override
    public final void afterChildrenLayout()
    {
        if (!this.context.debug && !LayoutUtil.isSpecial(this))
        {
            LayoutUtil.finishLayout(this);
        }
    }

    @Override
    public final void arrangeChildren()
    {
        switch (((FractionModel)this.element.layoutNode).getFractionType())
        {
            case 1 :
            {
                float horizontalSpace = getLayoutBox().getWidth();

                float verticalSpace = getLayoutBox().getHeight() / 2;

                addSpacer(numerator, horizontalSpace, verticalSpace);
                addSpacer(denominator, horizontalSpace, verticalSpace);
                numerator.layout();
                denominator.layout();

                // The parts were laid out just above, so their heights and centers are known.
                // Example: denominator height 10, numerator center 4, denominator center 6 gives
                // (10+4-6)*7/8 = 7.
                float offsetAbove =
                    (denominator.bounds.height + numerator.getCenterOffset() -
                     denominator.getCenterOffset()) * 7 / 8;

                // Clamped at zero: with the centers above it is 6-4 = 2, and it becomes 0 when the
                // numerator center is larger.
                float offsetBelow = Math.max(0.0f,
                                             denominator.getCenterOffset() -
                                             numerator.getCenterOffset());

                float horizontalAbove = numerator.bounds.width;

                // The extra 0.29 font size becomes the group padding; at font size 20 that is 5.8.
                float horizontalBelow = horizontalAbove +
                                        props.getFontSize() * 0.29f;

                GroupLayout group = new GroupLayout(context, element, 2);

                group.padding = horizontalBelow - horizontalAbove;

                super.addChild(group);

                ColumnLayout columnLayout = new ColumnLayout(context, group, element);

                group.addChild(columnLayout);
                columnLayout.addChild(numerator);
                columnLayout.addChild(denominator);

                super.arrangeChildren();

                this.centerOffset = numerator.getCenterOffset();

                // Both bar ends are pulled inward by 4% of the font size. At font 20 the bar runs
                // from x = width+0.8 to width+5.
                float toBar = 0.04f*props.getFontSize();
                drawBar(horizontalAbove + toBar,
                        offsetAbove,
                        horizontalBelow - toBar,
                        offsetBelow);
            }
                break;


            case 3 :
                {
                    // The spacing pads the outer group, and the group's line width is set to the
                    // bar thickness.
                    float barSpacing = props.getFontSize() * 0.21f;

                    GroupLayout outerGroup = new GroupLayout(context, element, 2);

                    outerGroup.lineWidth = getBarThickness();

                    outerGroup.padding = barSpacing;
                    super.addChild(outerGroup);

                    ColumnLayout top = new ColumnLayout(context, outerGroup, element);

                    outerGroup.addChild(top);

                    ColumnLayout bottom = new ColumnLayout(context, outerGroup, element);

                    outerGroup.addChild(bottom);

                    top.addChild(numerator);
                    // The blank nodes offset the parts: the numerator comes first in the top
                    // column and the denominator second in the bottom one.
                    top.addChild(new LayoutNode3(context, element));
                    bottom.addChild(new LayoutNode3(context, element));
                    bottom.addChild(denominator);

                    super.arrangeChildren();

                    this.centerOffset = numerator.bounds.height;

                    // Both bar ends lie on the line x = (originX - y)/2.6666667. Example:
                    // numerator 10 wide and 12 high, spacing 4, denominator 12 high, thickness 1.
                    // Then originX = 12+2.6666667*12 = 44, by1 = 23 and by2 = 2, so the bar runs
                    // from (7.875, 23) to (15.75, 2).
                    final float originX = getCenterOffset() -
                                          (barSpacing / 2.0f + numerator.bounds.width) * -2.6666667f;

                    final float by1 = denominator.bounds.height * 5.0f / 6.0f +
                                      (getBarThickness() + numerator.bounds.height);

                    final float by2 = numerator.bounds.height * 1.0f / 6.0f;

                    drawBar((by1 - originX) / -2.6666667f, by1, (by2 - originX) / -2.6666667f, by2);
                }

                break;


            case 2 :
                // No bar is drawn, but the fall-through reuses the stacked layout unchanged.
                stacked = false;
                // fall through

            default :
            {
                VerticalStack stack = new VerticalStack(context, element);

                super.addChild(stack);

                // Example at font size 20: with special parts the spacing is 1.4, inside an owner
                // of fractionTypes it is 0, and otherwise it is 3.4.
                if (hasSpecialParts())
                {
                    stack.spacing = props.getFontSize() * 0.07f;
                }
                else if (findOwnerElement(fractionTypes) != null)
                {
                    stack.spacing = 0.0f;
                }
                else
                {
                    stack.spacing = props.getFontSize() * 0.17f;
                }

                stack.addItem(numerator, 0);
                stack.addItem(denominator, 0);

                float halfHeight = getLayoutBox().getHeight() / 2.0f;
                addSpacer(numerator, getLayoutBox().getBaseline() + halfHeight, 0.0f);
                addSpacer(denominator, getLayoutBox().getHeight(), getLayoutBox().getHeight() / 2.0f);
                numerator.layout();
                denominator.layout();

                // Only special parts are shifted, by barWidth and scaleFactor.
                if (hasSpecialParts())
                {
                    numerator.translate(barWidth, scaleFactor);
                    denominator.translate(barWidth, scaleFactor);
                }

                // The numerator is padded when its height does not exceed the box width, or when
                // nested. The factor is 0.025 of the font size (0.5 at size 20) unless special
                // parts do not fit, which gives 0.
                if (!(numerator.bounds.height > getLayoutBox().getWidth()) ||
                    findOwnerElement(fractionTypes) != null)
                {
                    boolean fits = fitsWithin(numerator);

                    float factor = hasSpecialParts() && !fits ? 0.0f : 0.025f;

                    LayoutUtil.setPadding(numerator, 0.0f, 0.0f, 0.0f, props.getFontSize() * factor);
                }

                // Unlike the numerator test, a height equal to the box width skips padding here
                // unless nested.
                if (!(denominator.bounds.height >= getLayoutBox().getWidth()) ||
                    findOwnerElement(fractionTypes) != null)
                {
                    boolean fits = fitsWithin(denominator);

                    boolean nested = findOwnerElement(fractionTypes) != null;

                    float factor = 0.065f;

                    // Special parts override the gap with the factor: 0.085 when stacked and
                    // fitting, 0.065 when stacked and not fitting, -0.035 when unstacked and
                    // fitting, and 0.0125 otherwise. At font 20 an unstacked fitting denominator
                    // gets -0.7.
                    float gap = nested && !isEmptyElement() ? 0.065f : 0.0125f;

                    if (hasSpecialParts())
                    {
                        if (stacked)
                        {
                            if (fits)
                            {
                                factor = 0.085f;
                            }
                        }
                        else
                        {
                            factor = fits ? -0.035f : 0.0125f;
                        }

                        gap = factor;
                    }

                    LayoutUtil.padVertically(denominator, 0.0f, gap * props.getFontSize());
                }

                super.arrangeChildren();

                float center;

                if (hasSpecialParts())
                {
                    center = numerator.bounds.height - props.getFontSize() * scaleFactor * 0.05f;
                }
                else
                {
                    // Example: spacing 3.4, numerator height 12, box size 20 (thickness 1.24)
                    // gives 1.7+12-1.24 = 12.46.
                    center = stack.spacing * 0.5f + numerator.bounds.height - getBarThickness();
                }

                this.centerOffset = center;

                if (stacked)
                {
                    // Using the same numbers, barY = (1.24+3.4)/2+12 = 14.32, and the bar spans
                    // the full width from x = 0.
                    float barY = (getBarThickness() + stack.spacing) * 0.5f + numerator.bounds.height;

                    drawBar(0.0f, barY, this.bounds.width, barY);
                }
            }
                break;
        }

        // This runs after every branch, once the fraction's own bounds are final.
        if (parent.element.getLayoutType() == 0)
        {
            LayoutUtil.finalizeNode(this);
        }
    }

    /**
     * Each call appends one more stroked segment, in the text color and the bar thickness, to
     * graphics.
     */
    public final void drawBar(float x1, float y1, float x2, float y2)
    {
        Flag flag = new Flag();

        flag.stroke = new StrokeStyle(new BrushValue(getTextColor()), getBarThickness());

        flag.setPath(Label.segment(GeometryUtil.point(x1, y1),
                                           GeometryUtil.point(x2, y2)));

        graphics.add(flag);
    }

    @Override
    public final boolean isBoxed()
    {
        return false;
    }

    public final float getBarThickness()
    {
        // 6.2% of the box size; size 20 gives 1.24.
        return getLayoutBox().size * 0.062f;
    }

    public final boolean hasSpecialParts()
    {
        // True only for an empty element with no ancestor whose type is in fractionTypes.
        return isEmptyElement() && hasNoAncestorOfType(fractionTypes);
    }

    public final boolean fitsWithin(LayoutNode3 element1)
    {
        // Example: box width 10 and scaleFactor 0.8 accept heights up to 8.
        return element1.bounds.height <= getLayoutBox().getWidth() * scaleFactor;
    }
}
