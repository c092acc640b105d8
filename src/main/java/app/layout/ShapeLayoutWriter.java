// Stand-in: the writer of a shape's layout (text box) properties in LabelUtil.writeShape (each property no other writer claims goes to it; it opens, fills and closes its elements around the font properties); it keeps and writes nothing here (neutral results).
package app.layout;

public class ShapeLayoutWriter {
    public Shape shape;
    public PropertySink writer;

    public ShapeLayoutWriter(Shape shape, PropertySink writer) {
        this.shape = shape;
        this.writer = writer;
    }

    public void applyLayoutProperty(int key, Object value) {
    }

    public void writeLayoutOpen() {
    }

    public void writeLayoutAttrs() {
    }

    public void writeLayoutClose1() {
    }

    public void writeLayoutClose2() {
    }

    public void writeLayoutEnd() {
    }
}
