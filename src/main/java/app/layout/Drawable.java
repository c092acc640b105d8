package app.layout;

/**
 * A diagram layout item; measure gives its item type (0 algorithm, 1 choose, 2 constraints, 3 layout node,
 * 4 shape, 5 forEach, 6 variables, 7 rules, 8 presentation), and items can be copied through clone.
 */
public abstract class Drawable
        extends EntryHolder
        implements Cloneable
{
    public abstract int measure();
}
