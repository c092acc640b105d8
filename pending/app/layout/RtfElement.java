package app.layout;

/**
 * A style of the document's style collection (Document3.styles, ShapeListener) under the name the copy and
 * import code give it: type is the style type (1 paragraph, as ParagraphStyle2.setStyle checks). Its list is a
 * ShapeState (FragmentWalker compares the source and destination styles' lists as ShapeStates); no file shows where
 * the style holds it, so getList is not written yet. It replaces the in-build stand-in
 * (stubs/app/layout/RtfElement.java) when the group lands (delete the stub, move this file to
 * src/main/java/app/layout/). The same style is also called Run; members whose behaviour no file shows are left out.
 */
public class RtfElement implements Node3 {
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
    public Object endBound;
    public Object fonts;
    public app.layout.TextFormat format;
    public Object hidden;
    public int id;
    public Object identifier;
    /** The style's place in the document's style collection (Document3.styles.getByIndex), as a run format's style index names it. */
    public int index;
    public int kind;
    public Object language;
    public java.lang.String name;
    /** The style's other names (its aliases), matched like its name. */
    public String[] aliases = new String[0];
    public String[] getAliases() { return this.aliases; }
    public int paraState;
    public Object priority;
    public app.layout.AttributeMap properties;
    public app.layout.Layout props;
    public Object resolver;
    public Object startBound;
    public Object styleFormat;
    public Object styleId;
    public int styleIndex;
    public Object styleName;
    public Object styles;
    public int type;
    public int usageFlags;
    /** Node3: the paragraph attribute set on the style itself (its paragraph format), or null. */
    public Object getDirectAttribute(int key) { return props.get(key); }
    /** Node3: the paragraph attribute in force for the style, as getProperty. */
    public Object getEffectiveAttribute(int key) { return getProperty(key); }
    public void setProperty(int key, Object value) { props.setProperty(key, value); }
    public void removeProperty(int key) { props.removeProperty(key); }
    /**
     * The style's value under the key, from its text attributes, then its paragraph attributes; inherited, an unset
     * key gives the document default (the same lookup as the style under its other name, Run.getProperty).
     */
    public Object getProperty(int key, boolean inherited) {
        Object value = format != null ? format.get(key) : null;
        if (value == null && props != null) value = props.get(key);
        return value == null && inherited ? TextFormat.lookupDefault(key) : value;
    }
}
