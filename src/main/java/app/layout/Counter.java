package app.layout;

public abstract class Counter
{
    public abstract int count();

    /**
     * The base always reports non-empty, whatever count returns. Subclasses that can be empty must
     * override.
     */
    public boolean isEmpty()
    {
        return false;
    }

    /** Whether the counter stands alone (SeparatorFormatter treats one that does not as encapsulated). */
    // Stand-in: no file shows what makes a counter stand alone.
    public boolean isStandalone()
    {
        return false;
    }
}
