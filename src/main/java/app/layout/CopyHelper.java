/*
 * Returns a shallow Object.clone copy and turns the checked clone exception into an
 * IllegalStateException.
 */
package app.layout;

public final class CopyHelper implements Cloneable
{
    public final CopyHelper copy()
    {
        try {
            return (CopyHelper) clone();
        } catch (CloneNotSupportedException nse) {
            throw new IllegalStateException(nse);
        }
    }
}
