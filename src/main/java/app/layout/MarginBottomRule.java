/*
 * Margin-bottom style rule: apply validates the argument, converts its first value to a length
 * against the properties' base and stores the rounded result under property key 2310.
 */
package app.layout;

import app.codec.GeometryUtil;

public final class MarginBottomRule extends LengthPropertyRule {
    public MarginBottomRule(boolean important) {
        super("margin-bottom", important);
    }

    @Override
    public final void apply(MathArgument argument, DrawingProperties properties) {
        argument.validate();
        double length = LengthPropertyRule.toLength(argument.getFirst(), properties.getBase());
        properties.properties.set(2310, GeometryUtil.round(length));
    }
}
