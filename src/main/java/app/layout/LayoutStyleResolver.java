// Stand-in: the layout style resolver a node mapper keeps (mapper.state.resolver) while FieldConverter converts; gives alignment 0, not justified, and an empty run style.
package app.layout;

public class LayoutStyleResolver
{
    public boolean specialField;
    public Object defaults;

    public PositionLayout getShapeLayout(Shape shape)
    {
        return new PositionLayout();
    }

    public PositionLayout getFrameLayout(ElementContext paragraph)
    {
        return new PositionLayout();
    }

    public PositionLayout getTableLayout(TableNode table)
    {
        return new PositionLayout();
    }

    public SpanStyle getRunStyle(ElementContext paragraph)
    {
        return new SpanStyle(null, null);
    }

    public static ResolvedParagraph resolveParagraph(ElementContext paragraph, Object defaults)
    {
        return new ResolvedParagraph();
    }
}
