package app.layout;

/**
 * A binary operator of a formula on two numbers, with its operator code.
 */
public abstract class BaseComparator {
    public abstract AbstractValue evaluate(NumberValue2 a, NumberValue2 b);

    public abstract int getOperator();
}
