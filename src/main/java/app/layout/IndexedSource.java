/*
 * Declares a single accessor, getIndex2, that returns an int.
 */
package app.layout;

public interface IndexedSource
{
    public int getIndex2();
}
