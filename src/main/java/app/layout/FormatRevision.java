package app.layout;

import app.codec.JsonFormattable;

/**
 * A tracked change of formatting: who changed it and when, and the formatting as it was before
 * (oldFormat). A formatting map keeps it under key 10010, beside the tracked insertions, deletions
 * and moves (keys 12 to 15); RunFactory.secondaryIds lists the five keys.
 */
public class FormatRevision extends BaseRun implements Cloneable {
    public AttributeMap oldFormat;

    public FormatRevision(String author, JsonFormattable date, AttributeMap oldFormat) {
        super(author, date);
        this.oldFormat = oldFormat;
    }

    @Override
    @Deprecated
    public boolean isHidden() {
        return false;
    }

    @Override
    public Copyable duplicate() {
        try {
            return (FormatRevision) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
