package app.layout;

/**
 * Stand-in for the engine type RtfElement (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class RtfElement implements Node3 {
    public static Object FORMAT_COMPARATOR;
    public Object baseState;
    public Object basedOn;
    public int builtInId;
    public app.layout.ShapeListener docListener;
    public RevisionBound endBound;
    public Object fonts;
    public app.layout.TextFormat format;
    public Object hidden;
    public int id;
    public Object identifier;
    public Object index;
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
    public RevisionBound startBound;
    public Object styleFormat;
    public Object styleId;
    public int styleIndex;
    public Object styleName;
    public Object styles;
    public int type;
    public int usageFlags;
    public Object getDocument() { return null; }
    public Object getFont() { return null; }
    public Object getList() { return null; }
    public StyleNumbering getNumbering() { return null; }
    public app.layout.Layout getParagraphFormat(int p0) { return null; }
    public Object getParent() { return null; }
    public Object getProperty(int p0) { return null; }
    /** Node3: the paragraph attribute set on the style itself (its paragraph format), or null. */
    public Object getDirectAttribute(int key) { return props.get(key); }
    /** Node3: the paragraph attribute in force for the style, as getProperty. */
    public Object getEffectiveAttribute(int key) { return getProperty(key); }
    public void setProperty(int key, Object value) { props.setProperty(key, value); }
    public void removeProperty(int key) { props.removeProperty(key); }
    public Object getProperty(int p0, boolean p1) { Object value = format != null ? format.get(p0) : null; if (value == null && props != null) value = props.get(p0); return value == null && p1 ? TextFormat.lookupDefault(p0) : value; }
    public app.layout.TextFormat getRunFormat(int p0) { return null; }
    public Object getRunValue(int p0, boolean p1) { return null; }
    public Object getShape() { return null; }
    public Object getStyle() { return null; }
    public boolean hasKind() { return false; }
    public boolean isBuiltIn() { return false; }
    public boolean isMarked() { return false; }
    public Object refresh() { return null; }
    public Object resetFlags() { return null; }
}
