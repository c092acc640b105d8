// Stand-in: reads a content part's properties element (ContentPartParser); it reads nothing here (neutral results: the properties left as they are).
package app.layout;

public final class PropertiesReader {
    private PropertiesReader() {
    }

    public static void read(ElementTypeFive properties, DocumentContext context) {
    }
}
