package app.layout;

/**
 * Stand-in for the engine type Child (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class Child implements Cloneable {
    private java.lang.Object selection;
    public Object context;
    public Object defaults;
    public Object firstFrame;
    public Object formData;
    /** The node's name (TreeBuilderVisitor writes or skips it by name). */
    public String name;
    public Object lastFrame;
    public Object next;
    public Object previous;
    public Object properties;
    public Object source;
    public Child(app.layout.Document3 p0, char p1, Object p2) {}
    public Child() {}
    public Child(java.lang.Object p0, char p1, app.layout.TextFormat p2) {}
    public app.layout.Child copy() { try { return (app.layout.Child) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.StringCollection getDropDownItems() { return null; }
    public Object getFormData() { return this.formData; }
    public Object getFormKind() { return null; }
    public String getInputText() { return null; }
    public int getKind() { return 0; }
    public java.lang.Iterable<String> getListItems() { return null; }
    public int getNodeType() { return 0; }
    public Object getOrDefault(int p0, int p1) { return null; }
    public Object getResult() { return null; }
    public String getResultText() { return null; }
    public Object getSizeValue() { return null; }
    public boolean isBlank() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isHidden() { return false; }
    public Object setSelection(java.lang.Object p0) { return null; }
}
