package app.layout;

public abstract class Expression {
    public abstract void appendTo(StringBuilder sb, MarkupContext context);

    public abstract boolean canMerge(boolean first, boolean second);

    public abstract boolean isInline();

    public abstract boolean isBlock();

    /**
     * Each call builds a fresh MarkupContext and buffer, so no state carries over between renders.
     */
    public final String render() {
        MarkupContext writer = new MarkupContext(this);
        StringBuilder sb = new StringBuilder();
        this.appendTo(sb, writer);
        return sb.toString();
    }

    /**
     * Expressions are non-empty unless a subclass overrides this.
     */
    public boolean isEmpty() {
        return false;
    }

    public Expression parent;
    public Item layout;
    public Expression sibling;
}
