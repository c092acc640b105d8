// Stand-in: from a node, the next page-number field of a numbering kind (PageNumberField, StyleLookup walk on from each result); it finds nothing here (neutral results: null).
package app.layout;

public final class NoteLocator {
    private NoteLocator() {
    }

    /** The start is a layout node (StyleLookup passes a LayoutNode4's start node) or a previous result. */
    public static PageNumberField resolveNext(Object start, boolean flag, int numberingKind, Object limit) {
        return null;
    }
}
