package app.layout;

/**
 * What a custom geometry is built from: the x and y ratios, the fill and outline, the style
 * context and the geometry's guides (LabelUtil hands it to GeometryBuilder).
 */
public class GeometrySpec {
    public double ratioX;
    public double ratioY;
    public Object fill;
    public Object outline;
    public StyleContext styleContext;
    public GuideList guides;

    public GeometrySpec(double ratioX, double ratioY, Object fill, Object outline, StyleContext styleContext, GuideList guides) {
        this.ratioX = ratioX;
        this.ratioY = ratioY;
        this.fill = fill;
        this.outline = outline;
        this.styleContext = styleContext;
        this.guides = guides;
    }
}
