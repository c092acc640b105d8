// Stand-in: the resolved position of a shape, frame or table (FieldConverter reads horizontalAlignment); gives 0.
package app.layout;

public class PositionLayout
{
    public int horizontalAlignment;
}
