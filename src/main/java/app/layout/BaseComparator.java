package app.layout;

/**
 * A binary operator of a formula on two numbers, with its operator code.
 */
public abstract class BaseComparator {
    public abstract AbstractValue evaluate(FormattedNumberValue a, FormattedNumberValue b);

    public abstract int getOperator();
}
