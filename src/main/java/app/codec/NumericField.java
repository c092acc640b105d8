package app.codec;

/** A field giving an int for an index, with a lower bound, that can take part in a formula cache. */
public abstract class NumericField {
    public abstract int getValue(int index);

    public abstract void apply(FormulaCache cache);

    public abstract int getMinValue();
}
