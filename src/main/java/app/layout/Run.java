package app.layout;

public class Run {
    public int headingLevel;
    public Object id;
    public Object kind;
    public java.lang.String markerText;
    public Object name;
    public Object paraState;
    public app.layout.AttributeMap paragraphAttributes;
    public Object size;
    public int styleIndex;
    public app.layout.AttributeMap textAttributes;
    public static app.layout.Run create(int p0) { return null; }
    public Object finish() { return null; }
    public java.lang.Iterable getAliases() { return null; }
    public Object getArea() { return null; }
    public Object getList() { return null; }
    public Object getParagraphFormat() { return null; }
    public app.layout.Run nextRun() { return null; }
    public app.layout.AttributeMap paragraphAttrAt(int p0) { return null; }
    public app.layout.AttributeMap textAttrAt(int p0) { return null; }
}
