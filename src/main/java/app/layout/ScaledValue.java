package app.layout;

import app.codec.JsonFormattable;

/** A tracked move of text: kind 0 marks where it moved from, 1 where it moved to. */
public class ScaledValue extends BaseRun implements Cloneable {
    public int kind;

    public ScaledValue(int kind, String author, JsonFormattable date) {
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
            return (ScaledValue) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
