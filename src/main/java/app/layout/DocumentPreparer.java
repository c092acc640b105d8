// Stand-in: preparation step DocumentLoader3 runs before reading the root element's children; nothing is prepared here (neutral result: no effect).
package app.layout;

public final class DocumentPreparer {
    private DocumentPreparer() {
    }

    public static void prepare(DocumentLoader3 loader) {
    }
}
