package app.layout;

/**
 * A list numbering scheme (decimal, "1)", ...): it builds the label template of a level, parses a
 * typed label into its numbers, and tells the first and the next number. dotRequired is read by the
 * schemes that end a number with a dot; the other two arguments are kept for the schemes that set them.
 */
public abstract class NumberingBase {
    public final boolean bulleted;
    public final boolean dotRequired;
    public final int kind;

    public NumberingBase(boolean bulleted, boolean dotRequired, int kind) {
        this.bulleted = bulleted;
        this.dotRequired = dotRequired;
        this.kind = kind;
    }

    public abstract String levelLabel(int numberLevel);

    public abstract NumberingResult parseLabel(String label);

    public abstract boolean isFirstNumber(String value);

    public abstract String nextNumber(String value);
}
