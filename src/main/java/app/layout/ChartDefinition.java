package app.layout;

import app.codec.NameTree;

/**
 * The chart element of a chart part (c:chart), as the part reader fills it: title, 3-D view,
 * walls and floor, plot area (axisDef: its chart groups and axes), legend, and how blanks show.
 */
public final class ChartDefinition {
    public ChartSpace chartSpace;
    public TitleFormat title;
    public boolean autoTitleDeleted;
    public PageSettings view3D;
    public StyledCopy floor;
    public StyledCopy sideWall;
    public StyledCopy backWall;
    public AxisDef axisDef;
    public SeriesInfo legend;
    public boolean plotVisOnly;
    public int dispBlanksAs = 2;
    public boolean showDataLabelsOverMax;
    public ItemHolder pivotFormats;
    public NameTree<ExtensionEntry> extensions;

    /** Whether the chart shows a title: only when the part gives one. */
    public boolean isVisible() {
        return this.title != null;
    }

    // Stand-in: the chart this one is nested in (FlowLayout tests it for null, a top-level chart); none is linked here.
    public Object parent;
    // Stand-in: the chart's height (ProportionalLayout scales its offsets by the plot height over it).
    public float getHeight() { return 0f; }
    // Stand-in: the chart's layout info (ChartPlotter:285 asks whether it is manual); see ChartLayoutInfo.
    public ChartLayoutInfo layoutInfo = new ChartLayoutInfo();
    // Stand-in: the chart's resolved ranges (FlowLayout's axis labels read secondary and entries); see ChartRangeInfo.
    public ChartRangeInfo resolvedRange = new ChartRangeInfo();
}
