package app.layout;

import app.codec.NameTree;
import java.util.ArrayList;

/**
 * A chart part (c:chartSpace), the frame of a chart shape: its chart element, the chart space's shape properties,
 * style number, rounded corners, protection, the embedded or linked workbook and a theme override.
 */
public final class ChartSpace extends Frame {
    public final String partUri;
    public final boolean transitional;
    public ChartDefinition chart;
    public boolean date1904;
    public String language;
    public ChartProtection protection;
    public boolean roundedCorners;
    public int style;
    public int alternateStyle;
    public LabelStyle shapeStyle;
    public NameTree<ExtensionEntry> extensions;
    /** The chart's colour style and style parts (null when the chart has none). */
    public ColorStyle colorStyle;
    public ChartStyle chartStyle;
    public DocumentStyles externalData;
    /** The target of the external data relationship when it names no part of the package (BaseCodec.readExternalData). */
    public String externalLink;
    public boolean autoUpdate;
    public DocumentStyles themeOverride;
    public DocumentNode node;
    public PivotSource pivotSource;
    public ColorMap colorMapOverride;
    public ArrayList<FormatOverride> formatOverrides;
    public SeriesMap chartData;
    public ChartTextProperties textProperties;

    public ChartSpace(String partUri, boolean transitional) {
        this.partUri = partUri;
        this.transitional = transitional;
    }

    /**
     * A chart's frame kind: DrawingWriter2.createRenderer hands kinds 6 and 13 to ChartPlotter, whose getSpec takes
     * the ChartSpace; 6 is assumed for the c:chartSpace part (no file shows which of the two it is).
     */
    @Override
    public final int getKind() {
        return 6;
    }

    /** The chart space's line and fill, created empty on first use. */
    public final LabelStyle getSection() {
        if (this.shapeStyle == null) {
            this.shapeStyle = new LabelStyle();
        }
        return this.shapeStyle;
    }

    /** The chart space's text properties (c:txPr), created empty on first use. */
    public final ChartTextProperties getTextProperties() {
        if (this.textProperties == null) {
            this.textProperties = new ChartTextProperties();
        }
        return this.textProperties;
    }

    /** The chart space's format overrides, created empty on first use. */
    public final ArrayList<FormatOverride> getChartList() {
        if (this.formatOverrides == null) {
            this.formatOverrides = new ArrayList<>();
        }
        return this.formatOverrides;
    }

    /** The chart space's chart data, created empty on first use. */
    public final SeriesMap getChartData() {
        if (this.chartData == null) {
            this.chartData = new SeriesMap();
        }
        return this.chartData;
    }
}
