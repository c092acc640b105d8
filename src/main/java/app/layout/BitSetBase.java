package app.layout;

/**
 * The text-effects layout of a text style; DEFAULT has no effect enabled.
 */
public class BitSetBase {
    public static final BitSetBase DEFAULT = new BitSetBase();
    public boolean enabled;
    /** Which layout this is: NodeSiblingIterable keeps to the spans whose styles share the id. */
    public int id;
    /** The outer shadow (Span2 adds it, converted, when its tolerance is not zero); null for none. */
    public DictEntryTypeFive shadow;
    /** Passed on to ShapeUtil with the effects, as its last argument (Span2). */
    public boolean alignWithShape;
    // Stand-in: the effects' geometry record (Span2 hands it to ShapeUtil.clearRecordAndSetFontFamily); no reader sets it yet.
    public MarkItem geometry;
    // Stand-in: the effects' paint (Span2 hands it to ShapeUtil.preparePaint); no reader sets it yet.
    public FillBase path;
    // Stand-in: the effect Span2 converts with ShapeUtil.convertGlow (an inner shadow, kind 1, or kind 6); no reader sets it yet.
    public GeometryTransform innerShadow;
    // Stand-in: the effect Span2 converts with ShapeUtil.convertReflection (kind 7); no reader sets it yet.
    public ShapeAttributes stroke;
    // Stand-in: the text effects' symbol map (Span2 passes it to ShapeUtil); no reader sets it yet.
    public SymbolMap symbols;

    public boolean isEnabled() {
        return enabled;
    }
}
