/*
 * Abstract labelled node whose subclasses compute a double from a Marker3. copy() makes a shallow
 * Object.clone copy.
 */
package app.layout;

public abstract class ValueNode implements Cloneable {
    public String label;

    public final ValueNode copy() {
        ValueNode clone = null;
        try {
            clone = (ValueNode) clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
        return clone;
    }

    public abstract double computeValue(Marker3 marker);
}
