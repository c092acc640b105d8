package app.layout;

/**
 * Namespace URIs of the OOXML parts by namespace code, in transitional and strict form. The
 * writers declare them with their prefixes: 0 r, 4 ds, 6 a, 8 dgm, 14 mc, 24 dsp; 28 is the chart
 * namespace, and 22/23 are the chart style parts' relationship types.
 */
public final class NumberUtils {
    /** Whether the strict forms are meant (DocumentSaver makes one per save, strict for format code 2). */
    public final boolean isStrict;

    public NumberUtils(boolean isStrict) {
        this.isStrict = isStrict;
    }


    public static String namespace(int code, boolean isStrict) {
        switch (code) {
            case 0:
                return isStrict ? "http://purl.oclc.org/ooxml/officeDocument/relationships"
                        : "http://schemas.openxmlformats.org/officeDocument/2006/relationships";
            case 4:
                return isStrict ? "http://purl.oclc.org/ooxml/officeDocument/customXml"
                        : "http://schemas.openxmlformats.org/officeDocument/2006/customXml";
            case 6:
                return isStrict ? "http://purl.oclc.org/ooxml/drawingml/main"
                        : "http://schemas.openxmlformats.org/drawingml/2006/main";
            case 8:
                return isStrict ? "http://purl.oclc.org/ooxml/drawingml/diagram"
                        : "http://schemas.openxmlformats.org/drawingml/2006/diagram";
            // The markup-compatibility and diagram-drawing URIs are the same in both forms.
            case 14:
                return "http://schemas.openxmlformats.org/markup-compatibility/2006";
            // The relationship types of a chart's colour style (22) and chart style (23) parts,
            // which GraphicFrameParser opens from the chart part; the same in both forms.
            case 22:
                return "http://schemas.microsoft.com/office/2011/relationships/chartColorStyle";
            case 23:
                return "http://schemas.microsoft.com/office/2011/relationships/chartStyle";
            case 24:
                return "http://schemas.microsoft.com/office/drawing/2008/diagram";
            // The chartex namespace (the same in both forms, as DrawingNamespaces gives it): AxisReader reads the id
            // and hidden attributes of an axis and the unit attribute of its units only in it (cx:axis, cx:units), and
            // BaseCodec gives a plot area in it the group of chart type 16 whose series are cx:series.
            case 28:
                return "http://schemas.microsoft.com/office/drawing/2014/chartex";
            default:
                throw new IllegalArgumentException("Unexpected namespace code.");
        }
    }
}
