package app.layout;

/**
 * Stand-in for the engine type ShapeListener (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ShapeListener implements Iterable<app.layout.RtfElement> {
    public app.layout.Layout defaultParagraphFormat;
    public app.layout.TextFormat defaultRunFormat;
    public Object documentId;
    public app.layout.RtfElement attach(int p0, boolean p1) { return null; }
    public app.layout.RtfElement findByIdentifier(java.lang.Object p0, boolean p1) { return null; }
    public app.layout.RtfElement findById(java.lang.Integer p0, boolean p1) { return null; }
    public app.layout.Run getStyleById(int p0, boolean p1) { return null; }
    public app.layout.RtfElement getByIdOrDefault(int p0, int p1) { return null; }
    public app.layout.RtfElement importCopy(app.layout.RtfElement p0) { return null; }
    public app.layout.RtfElement findMatching(app.layout.RtfElement p0) { return null; }
    public app.layout.RtfElement findStyle(int p0, int p1) { return null; }
    public app.layout.RtfElement findStyle(int p0, boolean p1) { return null; }
    public app.layout.RtfElement findStyle(java.lang.String p0, boolean p1) { return null; }
    public app.layout.RtfElement createDefault(int p0, boolean p1) { return null; }
    public app.layout.RtfElement createStyle(int p0, java.lang.String p1) { return null; }
    public Object getBuiltIns() { return null; }
    public boolean isSet(int p0) { return false; }
    /** The styles, in order (RevisionCollection walks them for their revisions); the stand-in holds none. */
    public java.util.Iterator<app.layout.RtfElement> iterator() { return java.util.Collections.emptyIterator(); }
}
