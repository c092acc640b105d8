// Result type of AttributeMap.getHorizontalSpan()/getVerticalSpan(), written from its caller FloatLayout:237-243 (a cell's offset and length along one axis: the cell reaches offset + length).
package app.layout;

/** Where a cell lies along one axis: its offset and its length. */
public class CellExtent {
    private int offset;
    private int length;

    public int getOffset() { return offset; }

    public void setOffset(int offset) { this.offset = offset; }

    public int getLength() { return length; }

    public void setLength(int length) { this.length = length; }
}
