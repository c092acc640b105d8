package app.layout;

/**
 * One colour list of a SmartArt style label (SlotConfig's slots): the colours in their order.
 */
public final class ShapeProps {
    public Point[] points;
}
