package app.layout;

public class ShapeContainer {
    public Object attributes;
    public Object columns;
    public Object lastChild;
    public Object layout;
    public Object properties;
    public ShapeContainer(app.layout.Document2 p0) {}
    public Object ensureMinimum() { return null; }
    public Object getBody() { return null; }
    public double getDisplay() { return 0d; }
    public Object getDocumentRoot() { return null; }
    public Object getLastChild() { return this.lastChild; }
    public Object getParagraphFormat() { return null; }
}
