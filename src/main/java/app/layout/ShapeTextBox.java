// Stand-in: the text box of a shape being laid out (ShapeLayoutBuilder makes it from the shape, its transform and geometry, measures its packed text size and reads its margins for a floating shape); no file shows the measuring (neutral results: measure gives 0, the margins are all 0).
package app.layout;

public final class ShapeTextBox {
    public final ContainerShape shape;
    public final ShapeTransform transform;
    public final SeriesGeometry geometry;
    public Margins margins = new Margins(0, 0, 0, 0);

    public ShapeTextBox(ContainerShape shape, ShapeTransform transform, SeriesGeometry geometry) {
        this.shape = shape;
        this.transform = transform;
        this.geometry = geometry;
    }

    public long measure(boolean flag) {
        return 0;
    }
}
