package app.layout;

/**
 * The paragraph table one story buffer (TextRunBuffer) keeps beside its text. No file uses a member of
 * it yet; no caller shows what the constructor's int selects either, so it is kept as {@code mode}.
 */
public final class ParagraphTable {
    public final int mode;

    public ParagraphTable(int mode) {
        this.mode = mode;
    }

    // Stand-in: the table's paragraphs drawn from an address onto a target (EditHistoryList.applyTop); no file shows how.
    public void apply(int address, RenderTarget drawer) {
    }
}
