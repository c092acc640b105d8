package app.layout;

import app.codec.JsonFormattable;

/** A tracked insertion or deletion of text: kind 0 marks an insertion, 1 a deletion. */
public class RevisionMark extends BaseRun implements Cloneable {
    public int kind;

    public RevisionMark(int kind, String author, JsonFormattable date) {
        super(author, date);
        this.kind = kind;
    }

    @Override
    @Deprecated
    public boolean isHidden() {
        return false;
    }

    @Override
    public Copyable duplicate() {
        try {
            return (RevisionMark) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
