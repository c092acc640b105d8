// Result type of LayoutNode5.getLayoutInfo(), written from its callers in LayoutNode5 (flipH, blocked, getCellStyle(): locked, verticalAlign, lineStyle, hasBorder()).
package app.layout;

/** Layout information of a node: whether it is flipped horizontally or blocked, and its cell style. */
public class NodeLayoutInfo {
    public boolean flipH;
    public boolean blocked;
    private CellStyle cellStyle;

    public CellStyle getCellStyle() { return cellStyle; }

    public void setCellStyle(CellStyle cellStyle) { this.cellStyle = cellStyle; }
}
