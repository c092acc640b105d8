package app.layout;

/**
 * A style of the "graphic" family: the paragraph properties a graphic style may carry (StyleImporter
 * reads them into it as into a paragraph style) and the drawing properties it sets, made on first need.
 */
public class GraphicStyle extends ParagraphStyle {
    public ShapePropertyMap drawingProperties;
}
