// Stand-in: result type of ContentControl.ownerPart, written from its caller SdtUpdater:71-72 (ownerPart.getTextBlock(3, 0, true) cast to BodyNode, whose children refill an unlocked control); no file shows where the part's text is kept.
package app.layout;

public final class ControlDocPart {
    // Stand-in: the part's text block of that kind is not kept by any file (null).
    public ParentNode<DocumentNode> getTextBlock(int kind, int index, boolean create) {
        return null;
    }
}
