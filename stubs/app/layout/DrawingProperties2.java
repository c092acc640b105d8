package app.layout;

/**
 * Stand-in for the engine type DrawingProperties2 (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the int-keyed get/set/has/remove family works on a real attribute map. The real work belongs to the engine area that owns this type.
 */
public class DrawingProperties2 implements Cloneable {
    /** The attributes by key, in key order. */
    private java.util.TreeMap<Integer, Object> attrs = new java.util.TreeMap<>();
    public static Object defaultFor(int p0) { return null; }
    public static Object lookup(int p0) { return null; }
    public boolean contains(int p0) { return attrs.containsKey(p0); }
    public app.layout.DrawingProperties2 copy() { try { app.layout.DrawingProperties2 c = (app.layout.DrawingProperties2) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.DrawingProperties2 deepClone() { try { app.layout.DrawingProperties2 c = (app.layout.DrawingProperties2) super.clone(); c.attrs = new java.util.TreeMap<>(attrs); return c; } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object fetch(int p0) { return null; }
    public java.lang.Object get(int p0) { return attrs.get(p0); }
    public Object getCount() { return attrs.size(); }
    public Object getProperty(int p0) { return attrs.get(p0); }
    public boolean hasProperty(int p0) { return attrs.containsKey(p0); }
    public boolean isInline() { return false; }
    public java.lang.Object peek(int p0) { return null; }
    public Object put(int p0, boolean p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, boolean p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, java.lang.String p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, double p1) { attrs.put(p0, p1); return null; }
    public Object set(int p0, java.lang.Object p1) { attrs.put(p0, p1); return null; }
    public Object setProperty(int p0, java.lang.Object p1) { attrs.put(p0, p1); return null; }
    public Object setValue(int p0, int p1) { attrs.put(p0, p1); return null; }
    public Object setValue(int p0, java.lang.Double p1) { attrs.put(p0, p1); return null; }
}
