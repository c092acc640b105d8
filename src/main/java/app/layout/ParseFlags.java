/*
 * Records strong and weak flags, a closed flag and a depth, starting false and zero. isEnabled is
 * true when either the strong or the weak flag is set.
 */
package app.layout;

public final class ParseFlags
{
    public boolean hasStrong = false;
    public boolean hasWeak = false;

    public boolean closed = false;

    public int depth = 0;

    public final boolean isEnabled()
    {
        return this.hasStrong || this.hasWeak;
    }
}
