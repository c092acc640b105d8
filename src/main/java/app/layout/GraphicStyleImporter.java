// Stand-in: the importer of an ODF graphic style's properties (StyleImporter, style family 7); it reads nothing here (neutral results: the style is left as it is).
package app.layout;

public final class GraphicStyleImporter {
    private GraphicStyleImporter() {
    }

    public static void importProperties(OdfDocumentReader reader, GraphicStyle style) {
    }
}
