package app.layout;

/**
 * Stand-in for the engine type Run (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Run {
    public Object getDocument() { return null; }
    public app.layout.AttributeMap attributes;
    public int headingLevel;
    public int id;
    public int kind;
    public java.lang.String markerText;
    public java.lang.String name;
    public app.layout.Layout paraState;
    public app.layout.AttributeMap paragraphAttributes;
    public Object size;
    public int styleIndex;
    public app.layout.AttributeMap textAttributes;
    public static app.layout.Run create(int p0) { return null; }
    public Object finish() { return null; }
    public java.lang.Iterable<java.lang.String> getAliases() { return null; }
    public Object getArea() { return null; }
    public Object getList() { return null; }
    public Object getParagraphFormat() { return paragraphAttributes; }
    public Object getShape() { return null; }
    public app.layout.Run nextRun() { return null; }
    public app.layout.AttributeMap paragraphAttrAt(int p0) { return null; }
    public app.layout.AttributeMap textAttrAt(int p0) { return null; }
}
