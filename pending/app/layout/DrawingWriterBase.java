package app.layout;

/**
 * A drawing element's properties, an attribute map (GraphProperties copies itself through cloneNode as one): the real
 * type behind the stand-in stubs/app/layout/DrawingWriterBase.java, measured in its place; it replaces the stub when
 * the group lands (delete the stub, move this file to src/main/java/app/layout/). matches and isValidParent take the
 * document node, as PictureRun, ObjectMarker and GraphProperties override them. Members not worked out yet keep the
 * stand-in's plain bodies (false, 0, null).
 */
public class DrawingWriterBase extends AttributeMap {
    public int getCount() { return 0; }
    public app.layout.AttributeMap cloneNode() { return copy(); }
    public int getElementType() { return 0; }
    public int getKind() { return 0; }
    public int getKindId() { return 0; }
    public boolean isEditable() { return false; }
    public boolean isValidParent(DocumentNode node) { return false; }
    public boolean matches(DocumentNode node) { return false; }
    /** Keeps the attributes set to other than their defaults, by key (the setters' last argument says which). */
    private Object keep(int key, Object value, boolean notDefault) { if (notDefault) set(key, value); else remove(key); return null; }
    /** The value kept under the key; null while it is at its default. */
    public Object getAttribute(int key) { return get(key); }
    public Object setAttribute(int p0, boolean p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setAttribute(int p0, int p1, boolean p2) { return keep(p0, p1, p2); }
    public Object setCharAttribute(int p0, char p1, boolean p2) { return keep(p0, p1, p2); }
}
