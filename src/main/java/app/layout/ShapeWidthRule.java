// Result type of ShapeLayout.getWidthRule(), written from its caller WidthOption: a shape's width rule.
package app.layout;

/**
 * How a shape's width was given (WidthOption): a dimension sets value 0 with the flag true; a
 * percentage of the ancestor's width keeps the percentage as value with the flag false.
 */
public class ShapeWidthRule {
    private double value;
    /** True when the width was given as a dimension, false when as a percentage. */
    private boolean absolute;

    public double getValue() {
        return this.value;
    }

    public void setValue(double value, boolean absolute) {
        this.value = value;
        this.absolute = absolute;
    }
}
