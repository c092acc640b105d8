package app.layout;

import app.codec.JsonFormattable;

/**
 Represents a formatted text.
 */
public class NumberedRun extends BaseRun implements Copyable, Cloneable
{
    /*
     The level.
     */
    public int level;

    /**
     Creates a new numbered run.
     @param level The level.
     */
    public NumberedRun(int level)
    {
        // The run starts with empty text and the default type.
        super("", JsonFormattable.defaultValue);
        this.level = level;
    }

    /**
     Always returns false.
     @return false.
     */
    @Override
    @Deprecated
    public boolean isHidden()
    {
        // This returns false whatever the run's text or type.
        return false;
    }

    public NumberedRun(int level, String text, JsonFormattable type)
    {
        super(text, type);
        this.level = level;
    }

    /**
     Creates a copy of the item.
     @return A cloned object representing the same item.
     */
    public final NumberedRun copy()
    {
        try
        {
            // The clone is shallow. level is copied by value.
            return (NumberedRun) this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // should never happen
            throw new IllegalStateException(e);
        }
    }

    @Override
    public Copyable duplicate()
    {
        // This delegates to copy so both entry points return the same kind of clone.
        return copy();
    }
}
