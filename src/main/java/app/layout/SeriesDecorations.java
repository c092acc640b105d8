// Stand-in: result type of CurveBuilder.decorations(), written from its caller (run draws them with draw(AxisBase, LayoutState) after the overlay); no file shows what they hold.
package app.layout;

public final class SeriesDecorations {
    // Stand-in: no file shows what the decorations draw.
    public void draw(AxisBase layout, LayoutState state) {
    }
}
