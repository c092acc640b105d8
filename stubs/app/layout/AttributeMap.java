package app.layout;

/**
 * Stand-in for the engine type AttributeMap: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class AttributeMap implements Cloneable {
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    private boolean changed;
    private boolean enabled;
    /** In half points (FormField: 25 is 12.5 pt). */
    private int size;
    public static boolean areEqual(java.lang.Object p0, java.lang.Object p1, java.lang.Object p2) { return false; }
    public Object applyTo(app.layout.AttributeMap p0, java.lang.Object p1) { return null; }
    public Object beginUpdate() { return null; }
    public Object clear() { attrs.clear(); return null; }
    public boolean contains(int p0) { return attrs.containsKey(p0); }
    public boolean containsKey(int p0) { return attrs.containsKey(p0); }
    public app.layout.AttributeMap copy() { try { app.layout.AttributeMap c = (app.layout.AttributeMap) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object copyInto(app.layout.AttributeMap p0, Object p1) { return null; }
    /** Copies the entry under key, when this map holds one, into target. */
    public void copyEntryTo(app.layout.ShapePropertyMap target, int key) { if (attrs.containsKey(key)) target.set(key, attrs.get(key)); }
    public Object copyTo(app.layout.Layout p0, Object p1) { return null; }
    public Object copyTo(app.layout.CellProperties p0, Object p1) { return null; }
    public Object copyTo(app.layout.AttributeMap p0, Object p1) { return null; }
    public app.layout.AttributeMap deepClone() { try { app.layout.AttributeMap c = (app.layout.AttributeMap) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.AttributeMap deepCopy() { try { app.layout.AttributeMap c = (app.layout.AttributeMap) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.AttributeMap defaultInstance() { return null; }
    public Object ensureLoaded() { return null; }
    public java.lang.Object get(int p0) { return attrs.get(p0); }
    /** The value under the key, null when absent (as get). */
    public Object find(int p0) { return attrs.get(p0); }
    public Object getEntry(Integer p0) { return attrs.get(p0); }
    public int getAlignment() { return 0; }
    public boolean getChecked() { return false; }
    public int getCount() { return attrs.size(); }
    public Object getDefault(int p0) { return null; }
    public boolean getDefaultChecked() { return false; }
    public int getDefaultDropDownIndex() { return 0; }
    public java.lang.Object getDirect(int p0) { return attrs.get(p0); }
    public int getDropDownIndex() { return 0; }
    public CellExtent getHorizontalSpan() { return null; }
    public Object getInherited(int p0) { return null; }
    public int getKey(int p0) { return new java.util.ArrayList<>(attrs.keySet()).get(p0); }
    public int getKeyAt(int p0) { return new java.util.ArrayList<>(attrs.keySet()).get(p0); }
    public Object getLocal(int p0) { return null; }
    public int getMaxLength() { return 0; }
    public app.layout.AttributeMap getOriginal() { return null; }
    public java.lang.Object getOwn(int p0) { return null; }
    public Object getProperty(int p0) { return attrs.get(p0); }
    public Object getShading() { return null; }
    public int getSize() { return this.size; }
    public Object getSource() { return null; }
    public Object getValue(int p0) { return attrs.get(p0); }
    /** The value set on this map (inherited false) or with what it inherits (true), as NodeCursor.getParagraphAttr reads a paragraph's own map and then its style's. */
    public Object getValue(int key, boolean inherited) { return inherited ? getInherited(key) : getOwn(key); }
    public Object getValueAt(int p0) { return new java.util.ArrayList<>(attrs.values()).get(p0); }
    public CellExtent getVerticalSpan() { return null; }
    public boolean has(int p0) { return attrs.containsKey(p0); }
    public boolean hasKey(int p0) { return false; }
    public boolean hasValue(int p0) { return false; }
    public int indexOf(int p0) { return 0; }
    public int indexOfKey(int p0) { return attrs.containsKey(p0) ? attrs.headMap(p0).size() : -1; }
    public boolean isFlagged() { return false; }
    public boolean isOverridden() { return false; }
    public int keyAt(int p0) { return new java.util.ArrayList<>(attrs.keySet()).get(p0); }
    public app.layout.BorderLine leftBorder() { return null; }
    public Object makeWritable() { return null; }
    public Object mergeFrom(app.layout.AttributeMap p0, boolean p1) { return null; }
    public Object mergeFrom(app.layout.AttributeMap p0, int p1) { return null; }
    public Object mergeFrom(app.layout.AttributeMap p0, java.lang.Object p1) { return null; }
    public Object prepare() { return null; }
    public Object put(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object put(int p0, java.lang.Object p1) { attrs.put(p0, p1); return null; }
    public Object putLocal(int p0, java.lang.Object p1) { return null; }
    public Object putProperty(int p0, boolean p1) { return null; }
    public Object putProperty(int p0, int p1) { return null; }
    public Object putProperty(int p0, java.lang.String p1) { return null; }
    public Object remove(int p0) { return attrs.remove(p0); }
    public void removeAt(int p0) { attrs.remove(new java.util.ArrayList<>(attrs.keySet()).get(p0)); }
    public Object removeValue(int p0) { return null; }
    public Object resolve(int p0) { return null; }
    public app.layout.BorderLine rightBorder() { return null; }
    public Object set(int p0, java.lang.Object p1) { attrs.put(p0, p1); return null; }
    public Object setChanged(boolean p0) { return null; }
    public Object setEnabled(boolean p0) { return null; }
    public Object setFlag(int p0, boolean p1) { return null; }
    public Object setFlag(int p0) { return setFlag(p0, true); }
    public Object setInt(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, boolean p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, java.lang.String p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, Object p1) { attrs.put(p0, p1); return null; }
    public void setSize(int p0) { this.size = p0; }
    public Object setValue(int p0, java.lang.String p1) { attrs.put(p0, p1); return null; }
    public Object setValue(int p0, int p1) { attrs.put(p0, p1); return null; }
    public void setValue(int p0, Object p1) { attrs.put(p0, p1); }
    public java.lang.Object valueAt(int p0) { return new java.util.ArrayList<>(attrs.values()).get(p0); }
}
