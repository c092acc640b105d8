// Stand-in: the converter of a shape that is not a group (GroupShapeWriter hands it every other shape, and asks it a shape's name, rotation and non-visual shape properties); here nothing is converted (neutral results: null, 0, nothing written).
package app.layout;

public class FrameShapeWriter implements ShapeWriterInfo {
    public ContainerShape shape;
    public boolean topLevel;
    public boolean nested;
    public PlotState theme;

    public FrameShapeWriter(ContainerShape shape, boolean topLevel, boolean nested, PlotState theme) {
        this.shape = shape;
        this.topLevel = topLevel;
        this.nested = nested;
        this.theme = theme;
    }

    @Override
    public boolean isTopLevel() {
        return this.topLevel;
    }

    @Override
    public Shape getShape() {
        return this.shape;
    }

    @Override
    public boolean isPlaceholder() {
        return false;
    }

    @Override
    public boolean isNested() {
        return this.nested;
    }

    public static Shape convert(ContainerShape source, boolean topLevel, boolean nested, PlotState theme) {
        return null;
    }

    public static String getShapeName(Shape shape) {
        return null;
    }

    public static double getRotation(Shape shape) {
        return 0.0;
    }

    public static void writeShapeProps(Shape shape, Object shapeProps) {
    }
}
