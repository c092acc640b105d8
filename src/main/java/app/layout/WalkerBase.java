package app.layout;

/**
 * A change applied while the document is walked (applyChange), made for a document's style
 * preferences.
 */
public abstract class WalkerBase implements EditAction {
    public AlignmentHandlerBase stylePrefs;

    public WalkerBase(AlignmentHandlerBase stylePrefs) {
        this.stylePrefs = stylePrefs;
    }

    public abstract void applyChange();

    /** Runs the change: applyChange. */
    @Override
    public void run() {
        applyChange();
    }
}
