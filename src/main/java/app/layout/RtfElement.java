package app.layout;

public class RtfElement {
    public static Object FORMAT_COMPARATOR;
    public Object baseState;
    public Object basedOn;
    public Object builtInId;
    public Object endBound;
    public app.layout.TextFormat format;
    public Object hidden;
    public int id;
    public Object identifier;
    public Object index;
    public Object kind;
    public java.lang.String name;
    public Object paraState;
    public Object priority;
    public Object properties;
    public Object props;
    public Object resolver;
    public Object startBound;
    public Object styleFormat;
    public Object styleId;
    public Object styleIndex;
    public Object styleName;
    public Object type;
    public Object usageFlags;
    public Object getDocument() { return null; }
    public Object getFont() { return null; }
    public Object getNumbering() { return null; }
    public app.layout.ParagraphState getParagraphFormat(int p0) { return null; }
    public Object getParent() { return null; }
    public Object getProperty(int p0, boolean p1) { return null; }
    public Object getRunFormat(int p0) { return null; }
    public Object getRunValue(int p0, boolean p1) { return null; }
    public Object getShape() { return null; }
    public Object getStyle() { return null; }
    public boolean hasKind() { return false; }
    public boolean isBuiltIn() { return false; }
    public boolean isMarked() { return false; }
    public Object refresh() { return null; }
    public Object resetFlags() { return null; }
}
