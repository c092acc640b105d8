package app.layout;

import app.codec.JsonFormattable;

/**
 * A run of text stamped with a date and time; subclasses tell whether it is hidden and duplicate themselves.
 */
public abstract class BaseRun implements Copyable, Cloneable {
    public String text;
    public JsonFormattable time;

    public BaseRun(String text, JsonFormattable time) {
        this.text = text;
        this.time = time;
    }

    @Deprecated
    public abstract boolean isHidden();

    public abstract Copyable duplicate();
}
