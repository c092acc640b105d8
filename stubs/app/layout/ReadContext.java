package app.layout;

/**
 * Stand-in for the engine type ReadContext (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class ReadContext {
    private int flag;
    private boolean inSection;
    private boolean skipping;
    public Object currentNode;
    public app.codec.ObjectList<Object> fieldStack = new app.codec.ObjectList<>();
    public java.util.HashMap<Integer, String> idNames = new java.util.HashMap<>();
    public Object linkedStyleIndices;
    public MeasureContext measureContext;
    public app.layout.ValueContext options;
    public Object output;
    public Object pendingNodes;
    public Object pendingRange;
    public Object pendingRun;
    public boolean preserveSpaces;
    public app.layout.StyleSettings settings;
    public Object shapes;
    public Object sink;
    public app.layout.ValueContext state;
    public Object tableState;
    public app.layout.ValueContext valueContext;
    public Object addFloatingShape(Object p0) { return null; }
    /** Adds a bookmark start or end the reader made (insertFieldCode, insertBookmarkEnd). */
    public Object addNode(Object p0) { return null; }
    public Object appendNode(Object p0) { return null; }
    public Object closeUpTo(int p0) { return null; }
    public Object enterNode(Object p0) { return null; }
    /** Closes the element the reader stands in, by its code. */
    public Object finishElement(int p0) { return null; }
    public Object finishRun() { return null; }
    public Object finishSection() { return null; }
    public app.layout.Document3 getDocument() { return null; }
    public app.layout.XmlReader getReader() { return null; }
    public Object insertAt(java.lang.Object p0, Object p1, Object p2, boolean p3) { return null; }
    /** Inserts the node into the parent after the reference node (at the start when it is null). */
    public Object insertAfter(java.lang.Object parent, Object node, Object reference, boolean p3) { return null; }
    /** The target of the part's relationship with the given id. */
    public java.lang.String resolveTarget(java.lang.String id) { return null; }
    public boolean isBlocked() { return false; }
    public boolean isFlatXml() { return false; }
    public boolean isMathRun() { return false; }
    public Object newSection() { return null; }
    public Object pushState(int p0) { return null; }
    public Object readSectionProperties(boolean p0) { return null; }
    public app.layout.XmlReader reader() { return null; }
    public Object report(int p0, int p1, java.lang.String p2) { return null; }
    public Object resolveStyle(java.lang.Object p0, int p1) { return null; }
    public Object setFlag(int p0) { this.flag = p0; return null; }
    public Object setInSection(boolean p0) { this.inSection = p0; return null; }
    public Object setSkipping(boolean p0) { this.skipping = p0; return null; }
    public boolean skipComments() { return false; }
    public Object skipElement() { return null; }
    public Object skipElement(java.lang.String p0) { return null; }
    public Object warn(int p0, int p1, java.lang.String p2) { return null; }
}
