package app.codec;

/**
 * A PDF action dictionary (what a link does when clicked), written inline where it is used.
 */
public abstract class Action {
    public final String target;
    public final int options;

    protected Action(String target, int options) {
        this.target = target;
        this.options = options;
    }

    public abstract void write(PdfWriter writer);
}
