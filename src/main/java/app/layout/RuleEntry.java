package app.layout;

/**
 * One diagram layout rule (dgm:rule): the value it applies to, and its value, factor and maximum
 * (NaN when not given).
 */
public final class RuleEntry implements Cloneable {
    public BoundValue ref = new BoundValue();
    public double value;
    public double factor;
    public double max;
}
