package app.layout;

// Stand-in: type of SvgNode.style, written from its caller SvgStyleParser: a property's value as an opacity, a number or a percentage, where NaN is the caller's "not set" (it then takes its default); no file shows how the values are read, so every property reads as not set.
public class SvgNodeStyle {
    // Stand-in: the node's declarations are not read; the empty block, so no property is found.
    public DeclarationBlock properties = DeclarationBlock.EMPTY;
    // Stand-in: the property is not read; NaN (not set).
    public double getOpacityNumber(String name) { return Double.NaN; }
    // Stand-in: the property is not read; NaN (not set).
    public double getNumberDouble(String name) { return Double.NaN; }
    // Stand-in: the property is not read; NaN (not set).
    public double getPercentDouble(String name) { return Double.NaN; }
}
