package app.layout;

public class DrawingWriterBase {
    public app.layout.AttributeMap cloneNode() { return null; }
    public int getElementType() { return 0; }
    public int getKind() { return 0; }
    public int getKindId() { return 0; }
    public boolean isEditable() { return false; }
    public boolean isValidParent(app.layout.EditNode p0) { return false; }
    public boolean matches(app.layout.EditNode p0) { return false; }
    public Object setAttribute(int p0, boolean p1, boolean p2) { return null; }
    public Object setAttribute(int p0, int p1, boolean p2) { return null; }
}
