package app.layout;

/**
 * The format of a paragraph's owner (ParagraphOwner.getFormat), with the one member a caller uses: the break flag
 * that LabelUtil sets for a paragraph-properties type of 0. A written type; the setter stores.
 */
public class OwnerFormat {
    private boolean breakFlag;

    /** Flags (or clears) a break on the owner's format. */
    public void setBreak(boolean value) {
        this.breakFlag = value;
    }
}
