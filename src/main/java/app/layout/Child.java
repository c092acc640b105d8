package app.layout;

public class Child {
    private java.lang.Object selection;
    public Object NodeWalker;
    public Object context;
    public Object firstFrame;
    public Object formData;
    public Object lastFrame;
    public Object linkedBlock;
    public Object next;
    public Object node;
    public Object previous;
    public Object properties;
    public Object source;
    public Child() {}
    public Child(java.lang.Object p0, char p1, app.layout.TextFormat p2) {}
    public app.layout.DataCell cellAt(int p0) { return null; }
    public Object cloneSource() { return null; }
    public Object copy() { return null; }
    public Object get(int p0) { return null; }
    public Object getBlock() { return null; }
    public app.layout.DataCell getCell(int p0) { return null; }
    public Object getData() { return null; }
    public Object getDropDownItems() { return null; }
    public Object getFormData() { return this.formData; }
    public Object getFormKind() { return null; }
    public Object getInputText() { return null; }
    public Object getKind() { return null; }
    public java.lang.Iterable getListItems() { return null; }
    public int getNodeType() { return 0; }
    public Object getOrDefault(int p0, int p1) { return null; }
    public Object getResult() { return null; }
    public Object getResultText() { return null; }
    public Object getSizeValue() { return null; }
    public Object getStore() { return null; }
    public boolean isBlank() { return false; }
    public boolean isEmpty() { return false; }
    public boolean isHidden() { return false; }
    public boolean isIndirect() { return false; }
    public boolean isStacked() { return false; }
    public Object setSelection(java.lang.Object p0) { return null; }
}
