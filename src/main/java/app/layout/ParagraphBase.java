package app.layout;

/**
 * A paragraph entry read under a parent context, which it keeps and hands out (getContext).
 */
public abstract class ParagraphBase {
    public ParentContext context;

    public ParagraphBase(ParentContext context) {
        this.context = context;
    }

    public ParentContext getContext() {
        return context;
    }
}
