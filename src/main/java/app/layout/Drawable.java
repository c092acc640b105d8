package app.layout;

/**
 * Subclasses supply their size through measure and can be copied through clone.
 */
public abstract class Drawable
        extends EntryHolder
        implements Cloneable
{
    public abstract int measure();
}
