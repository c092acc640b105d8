/*
 * Holds a count, an offset, a scale defaulting to 1, and low and high bound values.
 */
package app.layout;

public final class DiagramConstraint implements Cloneable {
    public int count = 0;
    public double offset = 0.0d;
    public double scale = 1.0d;
    public BoundValue lowBound = new BoundValue();
    public BoundValue highBound = new BoundValue();
}
