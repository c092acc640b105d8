package app.codec;

/**
 * Stand-in for the engine type DocumentSource (issue 4): the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DocumentSource implements Cloneable {
    private java.util.ArrayList items;
    public Object annotation;
    public Object bounds;
    public Object child;
    public Object children;
    public app.codec.Flag clip;
    public app.codec.Flag clipFlag;
    public Object clipPath;
    public Object clipRegion;
    public Object contentRef;
    public Object fillPaint;
    public Object flag;
    public Object glyph;
    public Object hidden;
    public Object hyperlink;
    public Object link;
    public Object location;
    public Object matrix;
    public Object parent;
    public Object pathInfo;
    public Object placement;
    public Object region;
    public boolean renderAsImage;
    public boolean rightToLeft;
    public Object shadow;
    public Object style;
    public app.codec.Matrix2 transform;
    public Object add(app.codec.Flag p0) { return null; }
    public Object add(app.codec.DocumentSource p0) { return null; }
    public Object add(app.codec.TextElement p0) { return null; }
    public Object add(app.codec.DocumentStream2 p0) { return null; }
    public Object add(app.codec.Reference p0) { return null; }
    public Object addAll(java.util.ArrayList p0) { return null; }
    public Object addChild(app.codec.DocumentSource p0) { return null; }
    public Object addChild(app.codec.Flag p0) { return null; }
    public Object addChild(app.codec.DocumentStream2 p0) { return null; }
    public Object addElement(app.codec.TextElement p0) { return null; }
    public Object addFlags(java.util.ArrayList<app.codec.Flag> p0) { return null; }
    public Object addRange(app.codec.Flag[] p0) { return null; }
    public Object addShape(app.codec.DocumentSource p0) { return null; }
    public Object append(app.codec.DocumentStream2 p0) { return null; }
    public Object childAt(int p0) { return null; }
    public Object childCount() { return null; }
    public app.codec.DocumentSource copy() { try { return (app.codec.DocumentSource) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentSource deepCopy() { try { return (app.codec.DocumentSource) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentSource duplicate() { try { return (app.codec.DocumentSource) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentStream2 get(int p0) { return null; }
    public app.codec.DocumentStream2 getChild(int p0) { return null; }
    public Object getChildCount() { return null; }
    public boolean getClip() { return false; }
    public Object getCount() { return null; }
    public Object getKind() { return null; }
    public Object indexOf(app.codec.DocumentSource p0) { return null; }
    public Object insert(int p0, app.codec.Flag p1) { return null; }
    public Object insert(int p0, app.codec.DocumentSource p1) { return null; }
    public Object insert(int p0, app.codec.Reference p1) { return null; }
    public Object insertChild(int p0, app.codec.Flag p1) { return null; }
    public Object removeAt(int p0) { return null; }
    public Object setFlag(app.codec.Flag p0) { return null; }
    public Object setItems(java.util.ArrayList p0) { return null; }
    public Object size() { return null; }
}
