package app.layout;

/**
 * What a fill resolves its colours against when it is drawn: the document theme and the colour
 * map that remaps the theme's scheme colours (PatternFill passes both to Point.resolve).
 */
public class DrawContext {
    public DocumentStyles theme;
    public Object colorMap;
    /** The area being filled; a gradient's shade paints over it (a path shade resets it from path). */
    public app.codec.Rectangle bounds;
    /** The outline of the shape being filled, when the fill follows it (a path gradient's shape path). */
    public app.codec.Flag path;
    /** The shape's rotation in radians; a fill that rotates with the shape turns by it (ShapeTransforms.rotationFor). */
    public double radians;
    /** The context a picture's effect layers are rendered with (PictureElement hands it to LayerRenderer). */
    public EditContext editContext;
    /** The flip of the area on each axis as a scale: 1 keeps it, -1 mirrors it (PictureElement maps the picture so). */
    public double offsetX = 1.0, offsetY = 1.0;
    /** The source a delegating fill (FrameResolver) takes its resolver from. */
    public FillResolverSource context = new FillResolverSource();

    /** The context a picture's effect nodes are made into layer effects against (PictureElement hands it to LabelUtil.collectEffects). */
    // Stand-in: no file shows where the draw context gets it; none.
    public ResolveContext getKey() {
        return null;
    }

    public DrawContext(DocumentStyles theme, Object colorMap) {
        this.theme = theme;
        this.colorMap = colorMap;
    }

    public DocumentStyles getTheme() {
        return this.theme;
    }
}
