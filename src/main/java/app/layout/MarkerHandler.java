package app.layout;

/**
 * One kind of list label typed at the start of a plain-text line ("1.", "1)", a bullet ...): it
 * recognises the label, says which number comes first and which comes next, and gives the label
 * text of a list level (a NUL character stands for the level's number). HandlerTable holds one of each.
 */
public abstract class MarkerHandler {
    public final boolean isBullet;
    public final boolean supportsNesting;
    /** The number format the labels stand for (0 decimal). */
    public final int numberStyle;
    /** Set from the read options on the first handler: labels without a closing dot count too. */
    public boolean autoUpdate;

    protected MarkerHandler(boolean isBullet, boolean supportsNesting, int numberStyle) {
        this.isBullet = isBullet;
        this.supportsNesting = supportsNesting;
        this.numberStyle = numberStyle;
    }

    /** The label's parts and the text it takes up, or null when the line has no such label. */
    public abstract MarkerMatch match(String text);

    public abstract boolean isFirstNumber(String number);

    public abstract String nextNumber(String number);

    public abstract String levelLabel(int level);
}
