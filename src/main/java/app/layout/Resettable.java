/*
 * Declares two queries: whether the value is the default, and a count.
 */
package app.layout;

public interface Resettable
{
    public boolean isDefault();

    public int getCount();
}
