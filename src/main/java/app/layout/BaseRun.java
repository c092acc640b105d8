package app.layout;

import app.codec.JsonFormattable;

/**
 * A tracked change: who made it (author) and when (date); subclasses tell whether it is hidden and
 * duplicate themselves.
 */
public abstract class BaseRun implements Copyable, Cloneable {
    public String author;
    public JsonFormattable date;

    public BaseRun(String author, JsonFormattable date) {
        this.author = author;
        this.date = date;
    }

    @Deprecated
    public abstract boolean isHidden();

    public abstract Copyable duplicate();

    /** Copyable's copy is the same job as duplicate (NumberedRun and BorderLine forward one to the other). */
    @Override
    public Copyable copy() {
        return duplicate();
    }
}
