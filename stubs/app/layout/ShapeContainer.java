package app.layout;

/**
 * Stand-in for the engine type ShapeContainer (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ShapeContainer {
    public Object attributes;
    public Object columns;
    public Object lastChild;
    public Object layout;
    public Object properties;
    public ShapeContainer(Object p0) {}
    public ShapeContainer(app.layout.Document2 p0) {}
    public Object ensureMinimum() { return null; }
    public Object getBody() { return null; }
    public double getDisplay() { return 0d; }
    public Object getDocumentRoot() { return null; }
    public Object getDrawingProperties() { return null; }
    public Object getGroup() { return null; }
    public Object getLastChild() { return this.lastChild; }
    public Object getParagraphFormat() { return null; }
    public Object getSectionProps() { return null; }
}
