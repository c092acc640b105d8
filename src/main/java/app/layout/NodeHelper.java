// Stand-in: the paragraph a node lies in (SdtUpdater makes a new one when there is none); it finds nothing here (neutral results: null).
package app.layout;

public final class NodeHelper {
    private NodeHelper() {
    }

    public static ElementContext findParagraph(DocumentNode node) {
        return null;
    }
}
