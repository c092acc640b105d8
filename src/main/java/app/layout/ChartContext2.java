package app.layout;

import app.codec.NameTree;

/**
 * The chart element of a chart part (c:chart), as the part reader fills it: title, 3-D view,
 * walls and floor, plot area (axisDef: its chart groups and axes), legend, and how blanks show.
 */
public final class ChartContext2 {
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
}
