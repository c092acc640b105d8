package app.layout;

/**
 * Stand-in for the chart data range: a series' category, value, bubble-size and extension ranges
 * (Series), and a chart data block's dimensions (ChartDataBlock, read by BaseCodec). Its members
 * are those the chart callers use, with the stand-in's plain bodies (false, 0, null) but for the points, read from
 * the data cache it holds (block). The real work belongs to the chart data model.
 */
public class DataRange implements Cloneable {
    /** The dimension's kind holder (ChartDataBlock.findChildByKind reads its kind). */
    public app.layout.CopyableNode node;
    /** A data range's values for percentage labels, computed once and kept here (LabelConfig). */
    public double[] cache;
    /** The dimension's text as read (BaseCodec, chartData data). */
    public Object value;
    public Object source;
    public Object linkedBlock;
    /** The range's data cache, its points by index (a trendline's fitted range holds one; null until the chart data model fills it). */
    public app.layout.DataCache block;
    public DataRange() {}
    public Object cloneSource() { return null; }
    public int getKind() { return 0; }
    public app.layout.DataCell cellAt(int p0) { return null; }
    public app.layout.DataRange copy() { try { return (app.layout.DataRange) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.layout.DataCell get(int p0) { return getCell(p0); }
    public app.layout.DataCache getBlock() { return block; }
    public app.layout.DataCell getCell(int p0) { return block == null ? null : block.cells.get(p0); }
    public app.layout.DataCache getData() { return block; }
    public app.layout.DataCache getStore() { return getData(); }
    public boolean isBlank() { return false; }
    /** The range holds numbers (a kind 2 cache) to read positions against (TrendlineRenderer.computeValues asks it of a trendline's categories). */
    public boolean hasNumericCategories() { return block != null && block.kind == 2; }
    public boolean isEmpty() { return false; }
    public boolean isIndirect() { return false; }
    public boolean isStacked() { return false; }
    // Stand-in: the range's value scale is not held here (LabelConfig scales the category values by it).
    public double getScale() { return 0; }
    // Stand-in: the holder of the range's defaults and cells is given by no file (LabelConfig reads defaultFormat, defaultLabel, useFlag, getStorage(), getCount()).
    public DataRangeHolder getHolder() { return null; }
}
