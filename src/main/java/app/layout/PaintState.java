/*
 * Paint settings; color defaults to LengthOrPercent.DEFAULT and pattern to a fresh Extent2D.
 */
package app.layout;

public final class PaintState {
    public LengthOrPercent altColor;
    public LengthOrPercent color = LengthOrPercent.DEFAULT;
    public Extent2D pattern = new Extent2D();
    public Extent2D transform;
    public double width;
}
