package app.codec;

/**
 * Stand-in for the engine type DocumentSource: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null); the add/insert/get/count family works on a real list. The real work belongs to the engine area that owns this type.
 * The group element (a Reference) the shape and effect builders make.
 * accept, getTransform and getClip are real: the group is walked (start, children, end) and drawn under its transform and clip.
 */
public class DocumentSource extends Reference implements Cloneable, Status {
    private java.util.ArrayList items;
    public Object annotation;
    public Object bounds;
    public app.codec.DrawingNode child;
    public app.codec.Flag clip;
    /** True when the group cuts its children to clip. */
    public boolean clipped;
    public app.codec.ContentRef contentRef;
    public Object content;
    public Object getContent() { return content; }
    public void setContent(Object p0) { content = p0; }
    public Object fillPaint;
    public app.codec.Flag flag;
    public Object glyph;
    public boolean hidden;
    public Object hyperlink;
    public app.codec.LinkInfo link;
    public Object location;
    public app.codec.Matrix2 matrix;
    public Object parent;
    public Object pathInfo;
    public app.codec.ImagePlacement placement;
    // Stand-in: the group's clip region, which TextWrapRenderer combines with a shape's clip (PlayerState.Clip, the type with that one member); no file sets it, so a fresh one, since the caller combines at once.
    public app.codec.PlayerState.Clip region = new app.codec.PlayerState.Clip();
    public boolean renderAsImage;
    public boolean rightToLeft;
    public boolean shadow;
    public Object style;
    public app.codec.Matrix2 transform;
    /**
     * Hands the group to the visitor as PackedPoint's accept does: its start (startNode), then each child in order
     * (their own accept, as GroupNode's walk), then its end (endNode).
     */
    public Object accept(Object p0) {
        NodeVisitor visitor = (NodeVisitor) p0;
        visitor.startNode(this);
        for (Object child : children) {
            ((DrawingNode) child).accept(visitor);
        }
        visitor.endNode(this);
        return null;
    }
    /** The group's own transform, as a renderer applies it (Status, as GroupNode). */
    public app.codec.Matrix2 getTransform() { return transform; }
    public Object add(app.codec.Flag p0) { children.add(p0); return null; }
    public Object add(app.codec.DocumentSource p0) { children.add(p0); return null; }
    public Object add(app.codec.TextElement p0) { children.add(p0); return null; }
    public Object add(Object p0) { children.add(p0); return null; }
    public Object add(app.codec.DocumentStream2 p0) { children.add(p0); return null; }
    public Object add(app.codec.Reference p0) { children.add(p0); return null; }
    public Object add(app.codec.TaggedElement p0) { children.add(p0); return null; }
    public Object addAll(java.util.ArrayList p0) { children.addAll(p0); return null; }
    public Object addBlock(Object p0) { children.add(p0); return null; }
    public Object addChild(app.codec.DocumentSource p0) { children.add(p0); return null; }
    public Object addChild(app.codec.Flag p0) { children.add(p0); return null; }
    public Object addChild(app.codec.DocumentStream2 p0) { children.add(p0); return null; }
    public Object addElement(Object p0) { children.add(p0); return null; }
    public Object addElement(app.codec.TextElement p0) { children.add(p0); return null; }
    public Object addFlags(java.util.ArrayList<app.codec.Flag> p0) { children.addAll(p0); return null; }
    public Object addRange(app.codec.Flag[] p0) { children.addAll(java.util.Arrays.asList(p0)); return null; }
    public Object addShape(app.codec.DocumentSource p0) { children.add(p0); return null; }
    public Object append(app.codec.DocumentStream2 p0) { children.add(p0); return null; }
    public app.codec.DocumentStream2 childAt(int p0) { return (app.codec.DocumentStream2) children.get(p0); }
    public int childCount() { return children.size(); }
    public Object collect(Object p0) { return null; }
    public app.codec.DocumentSource copy() { try { return (app.codec.DocumentSource) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentSource deepCopy() { try { return (app.codec.DocumentSource) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentSource duplicate() { try { return (app.codec.DocumentSource) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentStream2 get(int p0) { return (app.codec.DocumentStream2) children.get(p0); }
    public app.codec.DocumentStream2 getChild(int p0) { return (app.codec.DocumentStream2) children.get(p0); }
    public int getChildCount() { return children.size(); }
    /** The group's clip (HtmlRenderer tests it, then reads clip), as GroupNode's. */
    public app.codec.Flag getClip() { return clip; }
    public int getCount() { return children.size(); }
    public int getKind() { return 0; }
    public int indexOf(Object p0) { return children.indexOf(p0); }
    public Object insert(int p0, app.codec.Flag p1) { children.add(p0, p1); return null; }
    public Object insert(int p0, app.codec.DocumentSource p1) { children.add(p0, p1); return null; }
    public Object insert(int p0, app.codec.Reference p1) { children.add(p0, p1); return null; }
    public Object insertChild(int p0, app.codec.DocumentStream2 p1) { children.add(p0, p1); return null; }
    public Object insertChildren(int p0, java.util.Collection<?> p1) { children.addAll(p0, p1); return null; }
    public Object removeChild(int p0) { return children.remove(p0); }
    public Object removeAt(int p0) { children.remove(p0); return null; }
    public Object setFlag(app.codec.Flag p0) { return null; }
    public Object setItems(java.util.ArrayList p0) { children.clear(); children.addAll(p0); return null; }
    public int size() { return children.size(); }
    public Object traverse(Object p0) { return null; }
    public Object detachSelf() { return null; }
}
