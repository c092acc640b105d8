package app.layout;

/**
 * A style of the "graphic" family: the drawing properties it sets, made on first need.
 */
public class GraphicStyle extends StyleBase {
    public DrawingProperties2 drawingProperties;
}
