package app.codec;

public abstract class FormBase<T extends PdfObject> {
    /**
     * Every subclass instance calls DrbgGuard.checkReady() once on construction.
     */
    public FormBase() {
        DrbgGuard.checkReady();
    }
}
