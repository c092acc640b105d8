package app.layout;

/**
 * Stand-in for the engine type BaseTransform (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class BaseTransform implements Cloneable {
    public Object ColorStopUtil;
    public double amount;
    public Object link;
    public double scale;
    public double value;
    public static Object writeAttribute(java.lang.String p0, java.lang.String p1, double p2, app.layout.XmlWriter p3) { return null; }
    public static Object writeNumericAttr(java.lang.String p0, java.lang.String p1, java.lang.Object p2, app.layout.XmlWriter p3) { return null; }
    public static Object writeTransform(java.lang.String p0, java.lang.String p1, java.lang.Object p2, app.layout.XmlWriter p3) { return null; }
    public static Object writeValue(java.lang.String p0, java.lang.String p1, java.lang.Object p2, app.layout.XmlWriter p3) { return null; }
    public app.codec.Color2 apply(app.codec.Color2 p0) { return null; }
    public app.codec.Color2 applyTransform(app.codec.Color2 p0) { return null; }
    public Object beginEdit() { return null; }
    public app.layout.BaseTransform copy() { try { return (app.layout.BaseTransform) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.BaseTransform copyTransform() { return null; }
    public app.layout.BaseTransform duplicate() { try { return (app.layout.BaseTransform) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public Object getCrop() { return null; }
    public int getId() { return 0; }
    public int getOpcode() { return 0; }
    public int getTypeCode() { return 0; }
    public int getTypeId() { return 0; }
    public void invert() {  }
    public void parseSat(java.lang.String p0, app.layout.XmlWriter p1) {  }
    public Object report(java.lang.String p0, java.lang.String p1, java.lang.Object p2, app.layout.XmlWriter p3) { return null; }
    public Object setParam(java.lang.String p0, java.lang.String p1, java.lang.Object p2, app.layout.XmlWriter p3) { return null; }
    public void setParameter(java.lang.String p0, app.layout.XmlWriter p1) {  }
    public app.codec.Color2 transform(app.codec.Color2 p0) { return null; }
    public app.codec.Color2 transformColor(app.codec.Color2 p0) { return null; }
    public int typeCode() { return 0; }
    public app.codec.Color2 wrapCondition(app.codec.Color2 p0) { return null; }
    public void writeAttribute(java.lang.String p0, app.layout.XmlWriter p1) {  }
    public void writeAttributes(java.lang.String p0, app.layout.XmlWriter p1) {  }
    public void writeTo(java.lang.String p0, app.layout.XmlWriter p1) {  }
}
