// Stand-in: where a shape's text inset comes from (BindingTable.resolve computes the inset from it when asked); no file shows the computing, so NONE gives no inset (null; nothing reads ShapeLayoutInfo.inset).
package app.layout;

public final class InsetSource {
    public static final InsetSource NONE = new InsetSource();

    public Object compute() {
        return null;
    }
}
