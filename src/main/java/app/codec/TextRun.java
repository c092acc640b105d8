package app.codec;

/** A run of text at one bidi embedding level, as BidiResolver cuts a paragraph. */
public final class TextRun {
    public final String text;
    public final int level;
    /** Only digits, signs and number separators, with at least one digit. */
    public boolean numeric;
    /** Holds a plus, minus or slash. */
    public boolean signed;

    public TextRun(String text, int level) {
        this.text = text;
        this.level = level;
    }

    /** An odd embedding level runs right to left. */
    public boolean isRightToLeft() {
        return BidiResolver.parity(level) == 1;
    }

    /** Adjacent runs of one level join only when this agrees: a number stays a run of its own. */
    public boolean mergeFlag() {
        return numeric;
    }

    /** Runs in a row with the same flag keep their order when the run order is reversed. */
    public boolean orderFlag() {
        return numeric;
    }
}
