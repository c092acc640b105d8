// Stand-in: reader of the document background element (MainDocumentLoader case 0); reads nothing here (neutral result: no background set).
package app.layout;

public final class BackgroundReader {
    private BackgroundReader() {
    }

    public static void read(MainDocumentLoader loader) {
    }
}
