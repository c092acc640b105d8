/*
 * A text and weight pair. copy() is a shallow Object.clone, and the clone failure it catches is
 * rethrown unchecked.
 */
package app.layout;

public final class CopyablePoint implements Cloneable {
    public String text;
    public int weight;

    public final CopyablePoint copy() {
        try {
            return (CopyablePoint) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
