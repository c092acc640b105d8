// Stand-in: removes a document's last paragraph in a way a plain remove does not (TocField); it removes nothing here (neutral results: the paragraph is left in place).
package app.layout;

public final class NodeRemover {
    private NodeRemover() {
    }

    /** The document is what the paragraph's document field holds. */
    public static void removeParagraph(ElementContext paragraph, boolean flag, Object document, boolean flag2, int mode) {
    }
}
