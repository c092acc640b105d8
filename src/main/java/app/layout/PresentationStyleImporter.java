// Stand-in: the importer of an ODF presentation style's properties (StyleImporter, style family 8); it reads nothing here (neutral results: the style is left as it is).
package app.layout;

public final class PresentationStyleImporter {
    private PresentationStyleImporter() {
    }

    public static void importProperties(OdfDocumentReader reader, ProcessingContext style) {
    }
}
