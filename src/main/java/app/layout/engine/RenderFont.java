package app.layout.engine;

// Result type of RenderEnvironment.getFont(), written from its caller LabelUtil.layoutLabel: the font name and size it passes to TextLayoutParams(..., String fontName, double fontSize, ...).
public class RenderFont {
    public String name;
    public double size;
}
