package app.layout;

/**
 * A formula function over a list of values: how many it takes and what it makes of them.
 */
public abstract class SequenceBase {
    public abstract int getMinCount();

    public abstract int getMaxCount();

    /** Takes all the values that follow it. */
    public abstract boolean isGreedy();

    /** Takes a varying number of values. */
    public abstract boolean isFlexible();

    public abstract AbstractValue combine(ValueSet values);
}
