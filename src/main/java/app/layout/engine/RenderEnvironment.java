package app.layout.engine;

// Result type of RenderContext.environment, written from its caller LabelUtil.layoutLabel: the font (name and size) and the scale a label is laid out with.
public class RenderEnvironment {
    private RenderFont font;
    private double scale;

    public RenderFont getFont() { return this.font; }
    public void setFont(RenderFont font) { this.font = font; }
    public double getScale() { return this.scale; }
    public void setScale(double scale) { this.scale = scale; }
}
