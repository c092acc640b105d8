package app.layout;

import app.layout.refs.IntRef;

/**
 * A CSS property that takes one value: its name, whether it is inherited, its initial value, and which values
 * it accepts (appliesTo, overridden by each property).
 */
public abstract class PropertyRule extends StyleRule {

    public PropertyRule(String name, boolean inherited, CssValue initialValue) {
        super(name, inherited, new MathArgument(initialValue));
    }

    /** True when the property accepts this value. */
    public abstract boolean appliesTo(CssValue value);

    /** A lone accepted value; null for any other list. */
    @Override
    public MathArgument computeValue(DecorationSet values) {
        return values.getCount() == 1 && appliesTo(values.get(0)) ? new MathArgument(values.get(0)) : null;
    }

    /** The declaration of the value at index when the property accepts it; sink gets the count of values taken. */
    @Override
    public CssDeclaration createRule(DecorationSet values, int index, boolean important, IntRef sink) {
        if (index < values.getCount() && appliesTo(values.get(index))) {
            sink.value = 1;
            return new CssDeclaration(this.name, new MathArgument(values.get(index)), important);
        }
        sink.value = 0;
        return null;
    }

    // Stand-in: the value written to a geometry's attributes and applied to a shape's layout (WidthOption overrides both); other properties write nothing here.
    public void writeTo(MathArgument reader, Geometry target) {}

    public void applyToLayout(MathArgument reader, ContainerShape target) {}
}
