package app.layout;

/**
 * Relationship types of the package parts by part code, in transitional and strict form: 0 the
 * main document part (the package root's relationship, as FormatDetector reads a flat package's
 * main part with it). The diagram writer adds its parts with them: 22 colours, 23 data, 24 layout,
 * 25 quick style, 38 the diagram drawing.
 */
public final class PackageOptions {
    /** The form the relationship types are given in: strict when the options' conformance was 2 at construction. */
    public final boolean isStrict;

    public PackageOptions(ValueContext options) {
        this.isStrict = options.conformance == 2;
    }

    /** The relationship type of the main document part (code 0) in this form. */
    public String getMainPartName() {
        return partName(0, isStrict);
    }

    public static String partName(int code, boolean isStrict) {
        String name;
        switch (code) {
            case 0:
                name = "officeDocument";
                break;
            case 22:
                name = "diagramColors";
                break;
            case 23:
                name = "diagramData";
                break;
            case 24:
                name = "diagramLayout";
                break;
            case 25:
                name = "diagramQuickStyle";
                break;
            case 38:
                // The drawing part is an extension type with one URI in both forms.
                return "http://schemas.microsoft.com/office/2007/relationships/diagramDrawing";
            default:
                throw new IllegalArgumentException("Unexpected part code.");
        }
        return (isStrict ? "http://purl.oclc.org/ooxml/officeDocument/relationships/"
                : "http://schemas.openxmlformats.org/officeDocument/2006/relationships/") + name;
    }
}
