package app.codec;

public abstract class FormBase<T extends PdfObject> {
    /**
     * Every subclass instance calls ResourceUtil.init() once on construction.
     */
    public FormBase() {
        ResourceUtil.init();
    }
}
