// Result type of ContainerShape.getLayout(), written from its caller WidthOption: the shape's layout rules (its width rule).
package app.layout;

/**
 * A shape's layout rules: WidthOption keeps the width rule here when it reads a width.
 */
public class ShapeLayout {
    private final ShapeWidthRule widthRule = new ShapeWidthRule();

    public ShapeWidthRule getWidthRule() {
        return this.widthRule;
    }
}
