package app.layout;

/**
 * A style of the document's style collection (BaseDocument.styles, ShapeListener) under the name the copy and import
 * code give it: type is the style type (1 paragraph, as ParagraphStyle2.setStyle checks). Its list is a ShapeState
 * (FragmentWalker compares the source and destination styles' lists as ShapeStates); no file shows where the style
 * holds it, so getList is a stand-in. The same style is also called Run; members whose behaviour no file shows are
 * left out.
 */
public class RtfElement implements ParagraphAttributeSource {
    public static Object FORMAT_COMPARATOR;
    public Object baseState;
    public Object basedOn;
    public int builtInId;
    public app.layout.ShapeListener docListener;
    /** The document the style belongs to: its style collection's document id (ParagraphStyle2.setStyle refuses a style of another document). */
    public Object getDocument() { return docListener.documentId; }
    /** The style's paragraph properties seen as a paragraph's are, over its style collection (as
     *  ElementContext.getParagraphStyle gives a paragraph's; ParagraphWriter reads either). */
    public ParagraphStyle2 getStyle() { return new ParagraphStyle2(this, this.docListener); }
    public RevisionBound endBound;
    public Object fonts;
    public app.layout.TextFormat format;
    public Object hidden;
    public int id;
    public Object identifier;
    public int kind;
    public Object language;
    public java.lang.String name;
    /** The style's other names (its aliases), matched like its name. */
    public String[] aliases = new String[0];
    public String[] getAliases() { return this.aliases; }
    public Object priority;
    public app.layout.Layout props;
    public StyleClassResolver resolver = StyleClassResolver.NONE;
    public RevisionBound startBound;
    public Object styleFormat;
    public Object styleName;
    public Object styles;
    public int type;
    public int usageFlags;
    /** ParagraphAttributeSource: the paragraph attribute set on the style itself (its paragraph format), or null. */
    public Object getDirectAttribute(int key) { return props.get(key); }
    /** ParagraphAttributeSource: the paragraph attribute in force for the style: its own (its paragraph format), else its base style's
     *  (getBase), else the paragraph default, as ParagraphStyle2.getStyleIndex reads a style's 1000 (ParagraphAttributeSource's getProperty(int) comes here). */
    public Object getEffectiveAttribute(int key) {
        Object value = getDirectAttribute(key);
        if (value == null && getBase() != null) return getBase().getEffectiveAttribute(key);
        return value != null ? value : Layout.getDefaultValue(key);
    }
    public void setProperty(int key, Object value) { props.setProperty(key, value); }
    public void removeProperty(int key) { props.removeProperty(key); }
    /**
     * The style's value under the key, from its text attributes, then its paragraph attributes; inherited, an unset
     * key gives its base style's (getBase), else the document default (the same lookup as the style under its other
     * name, Run.getProperty).
     */
    public Object getProperty(int key, boolean inherited) {
        Object value = format != null ? format.getOwn(key) : null;
        if (value == null && props != null) value = props.get(key);
        if (value == null && inherited && getBase() != null) return getBase().getProperty(key, true);
        return value == null && inherited ? TextFormat.lookupDefault(key) : value;
    }
    /** Whether the style is marked. */
    // Stand-in: the style holds no mark.
    public boolean isMarked() { return false; }
    /** The style this one is based on (its parent style). */
    public Object getParent() { return this.basedOn; }
    /** The style this one is based on, in its collection: basedOn holds that style's id (PlaceholderManager bases its
     *  character style on 10, Default Paragraph Font's; DocumentPreparer reads a w:basedOn's), as [MS-DOC] a style's
     *  istdBase names the style its properties are applied over; null when it has none. */
    RtfElement getBase() { return basedOn != null ? docListener.findById((Integer) basedOn, false) : null; }
    /** The style's shape state. */
    // Stand-in: no file shows where the style holds it.
    public ShapeState getShape() { return null; }
    /** Clears the style's flags. */
    // Stand-in: no file shows which flags the style clears.
    public void resetFlags() { }
    /** Whether the style is a built-in one. */
    // Stand-in: no file shows which builtInId marks a user style.
    public boolean isBuiltIn() { return false; }
    /** The style's run format under the key (32, or 33 with differing defaults). */
    // Stand-in: no file shows where the style keeps a format under a key.
    public TextFormat getRunFormat(int key) { return null; }
    /** The style's paragraph format under the key (64, or 65 with differing defaults). */
    // Stand-in: no file shows where the style keeps a format under a key.
    public Layout getParagraphFormat(int key) { return null; }
    /** The style's own paragraph format (its paragraph attributes), as Run.getParagraphFormat under the style's other name. */
    public Layout getParagraphFormat() { return props; }
    /** The style's list (FragmentWalker compares the source and destination styles' lists). */
    // Stand-in: no file shows where the style holds its list.
    public ShapeState getList() { return null; }
    /** Brings the style up to date. */
    // Stand-in: the style holds no cached state to refresh.
    public void refresh() { }
    /** The style's run (text) attribute under the key: its text attributes, inherited to its base style's, then the document default (as getProperty reads them). */
    public Object getRunValue(int key, boolean inherited) {
        Object value = format != null ? format.getOwn(key) : null;
        if (value == null && inherited && getBase() != null) return getBase().getRunValue(key, true);
        return value == null && inherited ? TextFormat.lookupDefault(key) : value;
    }
    /** Whether the style has a kind. */
    // Stand-in: no file shows which kind counts as none.
    public boolean hasKind() { return false; }
    /** Whether the style is the default one. */
    // Stand-in: the style holds no default flag.
    public boolean isDefault() { return false; }
    // Stand-in: the style's numbering (NoteNumberResolver) is not found yet; none.
    public StyleNumbering getNumbering() { return null; }
    // Stand-in: the style's describer (SelectorMatcher) is not set by any file.
    public StyleDescriber formatter;
}
