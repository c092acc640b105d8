package app.layout;

/** An @import rule (CSSOM kind 3): the sheet's URL or string token and its media. */
public final class ImportRule extends IndexedBase {
    public Token href;
    public final MediaList media = new MediaList();

    public ImportRule() {
        super(3);
    }
}
