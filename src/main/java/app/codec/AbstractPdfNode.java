package app.codec;

public abstract class AbstractPdfNode<T extends Entry> {
    /**
     * Runs DrbgGuard.checkReady on every construction, including each subclass instance.
     */
    public AbstractPdfNode() {
        DrbgGuard.checkReady();
    }
}
