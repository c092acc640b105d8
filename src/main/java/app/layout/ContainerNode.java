package app.layout;

public class ContainerNode {
    public Object NodeKinds;
    public Object anchor;
    public Object children;
    public Object flag;
    public Object nextFrame;
    public Object state;
    public int storyType;
    public Object complete() { return null; }
    public Object convertTo(byte p0) { return null; }
    public Object findChild(byte p0) { return null; }
    public Object findContent(boolean p0) { return null; }
    public app.layout.ContainerNode findFirstMarker(boolean p0) { return null; }
    public Object getBaseStyle() { return null; }
    public app.layout.CellProperties getCellProperties() { return null; }
    public Object getChildAt(int p0) { return null; }
    public Object getConditionalStyle(int p0) { return null; }
    public Object getConditionalStyles() { return null; }
    public int getContentIndent() { return 0; }
    public Object getCount() { return null; }
    public Object getIndex() { return null; }
    public app.layout.Layout getParagraphProperties(int p0) { return null; }
    public app.layout.RowProperties getRowProperties() { return null; }
    public app.layout.TextFormat getRunProperties(int p0) { return null; }
    public Object getSeries() { return null; }
    public Object getTableProperties() { return null; }
    public int getType() { return 0; }
    public boolean isTight() { return false; }
}
