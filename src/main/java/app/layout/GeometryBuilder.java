// Stand-in: builds a shape's path segments and vertices from a custom geometry (LabelUtil stores them under 326 and 325); the path engine would outgrow its callers (neutral results: null segments and vertices).
package app.layout;

public final class GeometryBuilder {
    public ContainerShape shape;
    public GeometrySpec spec;
    public Object segments;
    public Object vertices;

    public GeometryBuilder(ContainerShape shape, GeometrySpec spec) {
        this.shape = shape;
        this.spec = spec;
    }
}
