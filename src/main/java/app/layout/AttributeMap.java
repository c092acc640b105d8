package app.layout;

public class AttributeMap {
    private boolean enabled;
    private java.lang.Object size;
    public static boolean areEqual(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { return false; }
    public Object beginUpdate() { return null; }
    public Object clear() { return null; }
    public boolean contains(int p0) { return false; }
    public boolean containsKey(int p0) { return false; }
    public Object copy() { return null; }
    public Object copyInto(app.layout.AttributeMap p0, Object p1) { return null; }
    public Object deepClone() { return null; }
    public Object deepCopy() { return null; }
    public app.layout.AttributeMap defaultInstance() { return null; }
    public Object ensureLoaded() { return null; }
    public java.lang.Object get(int p0) { return null; }
    public Object getChecked() { return null; }
    public Object getCount() { return null; }
    public Object getDefault(int p0) { return null; }
    public Object getDefaultChecked() { return null; }
    public Object getDefaultDropDownIndex() { return null; }
    public java.lang.Object getDirect(int p0) { return null; }
    public Object getDropDownIndex() { return null; }
    public Object getInherited(int p0) { return null; }
    public int getKeyAt(int p0) { return 0; }
    public int getMaxLength() { return 0; }
    public Object getOriginal() { return null; }
    public java.lang.Object getOwn(int p0) { return null; }
    public Object getProperty(int p0) { return null; }
    public Object getSize() { return null; }
    public Object getSource() { return null; }
    public Object getValueAt(int p0) { return null; }
    public boolean has(int p0) { return false; }
    public boolean hasKey(int p0) { return false; }
    public boolean hasValue(int p0) { return false; }
    public int indexOf(int p0) { return 0; }
    public int indexOfKey(int p0) { return 0; }
    public boolean isOverridden() { return false; }
    public int keyAt(int p0) { return 0; }
    public Object makeWritable() { return null; }
    public Object mergeFrom(app.layout.AttributeMap p0, boolean p1) { return null; }
    public Object prepare() { return null; }
    public Object put(int p0, int p1) { return null; }
    public Object put(int p0, java.lang.Object p1) { return null; }
    public Object putProperty(int p0, boolean p1) { return null; }
    public Object putProperty(int p0, int p1) { return null; }
    public Object putProperty(int p0, java.lang.String p1) { return null; }
    public Object remove(int p0) { return null; }
    public Object removeAt(int p0) { return null; }
    public Object removeValue(int p0) { return null; }
    public Object resolve(int p0) { return null; }
    public Object set(int p0, java.lang.Object p1) { return null; }
    public Object setEnabled(boolean p0) { return null; }
    public Object setFlag(int p0, boolean p1) { return null; }
    public Object setInt(int p0, int p1) { return null; }
    public Object setProperty(int p0, boolean p1) { return null; }
    public Object setProperty(int p0, int p1) { return null; }
    public Object setProperty(int p0, java.lang.String p1) { return null; }
    public Object setSize(java.lang.Object p0) { return null; }
    public Object setValue(int p0, java.lang.String p1) { return null; }
    public Object setValue(int p0, int p1) { return null; }
    public java.lang.Object valueAt(int p0) { return null; }
}
