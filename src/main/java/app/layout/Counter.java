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
}
