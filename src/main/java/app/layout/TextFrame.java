package app.layout;

/**
 * The DrawingML text-shape frame: the frame of a shape that carries a text body (LabelUtil keys a
 * shape by the TextFrame of its parent frame; PieLabelLayout renders it, ChartPlotter lays out the
 * text of chart user shapes through it). Its kind is given when it is made (PieLabelLayout and Span2
 * make kind 0). The placed area is FillTarget's chartArea and the effect list its shapeDictionary.
 */
public class TextFrame extends BaseShapeProperties {
    public final int kind;
    /** The shape the frame belongs to. */
    public Shape shape;
    /** The text-body properties (insets, direction, anchoring). */
    public BodyProperties properties;
    /** Scale factors applied to the shape's size; 1 leaves it as it is. */
    public float scaleX = 1.0f, scaleY = 1.0f;
    /** Auto-fit: the shape grows or shrinks to its text across (width) or down (height). */
    public boolean autoFitWidth, autoFitHeight;
    /** Flip flags: 1 horizontal, 2 vertical, 3 both. */
    public int flipMode;
    /** Shapes without a geometry outline (plain text boxes). */
    public boolean plain;
    /** Rendered for a preview (effects are drawn in their cheap form). */
    public boolean preview;
    /** The frame's text body as laid out (TextFrameLayout draws it); null when there is none. */
    public SectionLayout sectionLayout;
    /** East Asian text in the shape flows as in a normal text box (the sp element's normalEastAsianFlow). */
    public boolean normalEastAsianFlow;
    /** The shape's text as read (txSp, or txBody, bodyPr and txXfrm); null when it has none. */
    public TextShapeInfo textBody;
    /** The paragraphs of the text body as read (a:p); null when the body has none. */
    public Session content;
    /** The frame's shape operator: PageRenderer makes it when a style path is found and reads its details back after rendering. */
    public ShapeOperator operator;
    /** The shape's modelId attribute as parsed (ShapeParser sets it through IdParser). */
    public Object modelId;

    public TextFrame(int kind) {
        this.kind = kind;
    }

    @Override
    public int getKind() {
        return this.kind;
    }

    public ChartArea area() {
        return this.chartArea;
    }

    public void setArea(ChartArea area) {
        this.chartArea = area;
    }

    public ShapeDictionary effects() {
        return this.shapeDictionary;
    }

    public BodyProperties properties() {
        return this.properties;
    }

    /** The body properties, made empty on first use so that a bodyPr can be read into them. */
    public BodyProperties getBodyProperties() {
        if (this.properties == null) {
            this.properties = new BodyProperties();
        }
        return this.properties;
    }

    public float scaleX() {
        return this.scaleX;
    }

    public float scaleY() {
        return this.scaleY;
    }

    public boolean autoFitWidth() {
        return this.autoFitWidth;
    }

    public boolean autoFitHeight() {
        return this.autoFitHeight;
    }

    public int flipMode() {
        return this.flipMode;
    }

    public boolean isPlain() {
        return this.plain;
    }

    public boolean isPreview() {
        return this.preview;
    }

    /** The index of the frame's line style in its style sheet's line styles (Shape resolves its line weight from it). */
    public int lineStyleIndex;

    // Stand-in: the frame keeps no style sheet; the empty one gives no line styles, so Shape's outline weight stays 0, as without a section.
    public FrameStyleSheet getStyleSheet() {
        return new FrameStyleSheet();
    }

    // Stand-in: the result type of getStyleSheet(), written from Shape.getOutlineWeight (getLineStyles() goes to ShapeConstants.resolveLineWeight); no file shows the line styles (neutral result: none).
    public static class FrameStyleSheet {
        public Object getLineStyles() {
            return null;
        }
    }
    // Stand-in: the frame keeps no chart settings; the fixed ones give sizing mode 2, so StorageRoot.getShapeSize takes the frame's own transform size, as for every other shape.
    public ChartSettings getChartSettings() {
        return ChartSettings.FIXED;
    }

    // Stand-in: the result type of getChartSettings(), written from StorageRoot.getShapeSize (a sizing mode other than 2 sizes a top-level chart from its chart extent); no file shows the settings (neutral result: mode 2, the transform size).
    public static class ChartSettings {
        public static final ChartSettings FIXED = new ChartSettings();

        public int getSizingMode() {
            return 2;
        }
    }
    /** The shape's style reference (line reference); LabelUtil takes the line colour, dash and width from its entry. */
    public StyleReference styleReference;
    /** The chart layout of the frame; PageRenderer reads it from the copy it renders. */
    public ChartLayout chartLayout;
    /** The style key of the frame; PageRenderer looks its style entry up by it. */
    public StyleRef key;
    /** The frame's template; PieLabelLayout takes the table style from styles() only when there is none. */
    public Object template;

    // Stand-in: the ratio of the frame's width to its geometry's width is not held here.
    public double getWidthRatio() {
        return 0;
    }

    // Stand-in: the ratio of the frame's height to its geometry's height is not held here.
    public double getHeightRatio() {
        return 0;
    }

    // Stand-in: the frame keeps no placed rectangle of its own.
    public app.codec.Rectangle bounds() {
        return null;
    }
  // Stand-in: the frame's geometry is not held here (LabelUtil reads its preset name and guides).
  public FrameGeometry getGeometry() { return null; }
  // Stand-in: the frame's outline is not held here (LabelUtil reads its line colour).
  public FrameOutline getOutline() { return null; }

  // Stand-in: the result type of getOutline(), written from LabelUtil's callers (GeometrySpec takes it as the outline; property 448 takes getLineColor(styleContext)); no file shows how the line colour is resolved (neutral result: none). Nested here because it names StyleContext, which the build excludes.
  public static class FrameOutline {
    // Stand-in: no file shows the colour resolution.
    public Object getLineColor(StyleContext styleContext) {
      return null;
    }
    /** The line width in EMU (PieLabelLayout strokes a copy of the geometry with it and insets by half of it). */
    public double width;
    /** The line's colour; null leaves the default stroke colour. */
    public ColorBase colorSource;
    /** How the line sits on the shape's edge; PieLabelLayout insets the label box unless its value is 3. */
    private LineAlignment alignment = new LineAlignment();

    public double width() {
      return this.width;
    }

    public LineAlignment alignment() {
      return this.alignment;
    }
  }

    // Stand-in: the frame properties of a text frame (TextFrameLayout reads their bounds; ContainerShape gives the same type) are not kept here; none.
    public FrameProperties getFrameProperties() { return null; }

    /** The frame of the shape's label; PieLabelLayout decorates the shape when there is one and stores the fitted text box in its bounds. */
    public TextLabelFrame labelFrame;

    // Stand-in: the frame keeps no table styles (PieLabelLayout asks them for the border set of a request when the frame has no template); an empty set, as that caller dereferences it.
    public FrameStyles styles() {
        return new FrameStyles();
    }

    // Stand-in: the result type of styles(), written from PieLabelLayout's caller (forRequest(ShapeEffectContext), the layout input's effect context, gives the border set handed to layoutText, which LayoutEngine.restoreLayout lays the text out with, as FloatLayout hands it a shape's outline geometry); no file shows how a request picks one (neutral result: none, as FloatLayout passes for a shape without outline). Nested here because it names ShapeEffectContext, which the build excludes.
    public static class FrameStyles {
        // Stand-in: no file shows the style lookup.
        public BorderSet2 forRequest(ShapeEffectContext request) {
            return null;
        }
    }

    /** The frame's size; PieLabelLayout sets it to the shape's scaled size, less the outline inset, before reading the frame's bounds. */
    public FrameSize size = new FrameSize(0, 0);

    // Stand-in: the frame keeps no context (PieLabelLayout stores it and never reads it); none.
    public Object getContext() {
        return null;
    }
}
