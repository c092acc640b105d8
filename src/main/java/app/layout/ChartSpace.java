package app.layout;

import app.codec.NameTree;

/**
 * A chart part (c:chartSpace): its chart element, the chart space's shape and text properties,
 * style number, rounded corners, protection, the embedded or linked workbook and a theme override.
 */
public final class ChartSpace {
    public final String partUri;
    public final boolean transitional;
    public ChartContext2 chart;
    public boolean date1904;
    public String language;
    public FlagSet protection;
    public boolean roundedCorners;
    public int style;
    public int alternateStyle;
    public LabelStyle shapeStyle;
    public TextMetrics2 textStyle;
    public NameTree<ExtensionEntry> extensions;
    public DocumentStyles externalData;
    public boolean autoUpdate;
    public DocumentStyles themeOverride;
    public DocumentNode node;

    public ChartSpace(String partUri, boolean transitional) {
        this.partUri = partUri;
        this.transitional = transitional;
    }

    /** The chart space's line and fill, created empty on first use. */
    public final LabelStyle getStyle() {
        if (this.shapeStyle == null) {
            this.shapeStyle = new LabelStyle();
        }
        return this.shapeStyle;
    }

    /** The chart space's text properties, created empty on first use. */
    public final TextMetrics2 getTitle() {
        if (this.textStyle == null) {
            this.textStyle = new TextMetrics2();
        }
        return this.textStyle;
    }
}
