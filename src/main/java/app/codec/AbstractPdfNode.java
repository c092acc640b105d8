package app.codec;

public abstract class AbstractPdfNode<T extends Entry> {
    /**
     * Runs DrbgGuard.initialize on every construction, including each subclass instance.
     */
    public AbstractPdfNode() {
        DrbgGuard.initialize();
    }
}
