// Stand-in: the applier of a shape's saved properties (ShapeConverter.applyShapeProperties applies keys 4102, 4110 and 4111 to each shape); what applying a key does is not shown by any caller (neutral results: apply leaves the shape as it is).
package app.layout;

public final class PropertyApplier {
    public void apply(Shape shape, int key) {
    }
}
