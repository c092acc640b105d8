/*
 * A math node for a canvas whose shape type is fixed at construction to one of two accepted codes
 * and which carries a background fill, reachable through the element holder accessors; both copy
 * methods return the result of clone().
 */
package app.layout;

public final class CanvasElement extends MathNode implements Cloneable, ElementHolder
{
    public int canvasType;

    public MarkItem lineFormat;

    /** The canvas's background fill (GroupShapeWriter gives it the background frame's or a plain white one; NodeConverter draws it). */
    public FillBase fill;

    public CanvasElement(int canvasType)
    {
        // Only codes 5 and 10 pass; any other value throws before the field is set, so
        // getShapeType always reports one of these two.
        if (canvasType != 5 && canvasType != 10)
        {
            throw new IllegalArgumentException("Unexpected canvas type");
        }

        this.canvasType = canvasType;
    }

    public FillBase getElement()
    {
        return fill;
    }

    public void setElement(FillBase element)
    {
        this.fill = element;
    }

    @Override
    public final int getShapeType()
    {
        return canvasType;
    }

    @Override
    public final Frame copy(boolean copyProps, MergeListener doc)
    {
        try
        {
            return (Frame) this.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            // The class implements Cloneable, so this path is not expected; it is rethrown
            // unchecked so callers need not declare it.
            throw new IllegalStateException(cnse);
        }
    }

    @Override
    public final Object duplicate()
    {
        try
        {
            return this.clone();
        }
        catch (CloneNotSupportedException cnse)
        {
            throw new IllegalStateException(cnse);
        }
    }
}
