package app.layout;

/** A function of a field formula: how many arguments it takes and what it gives for them. */
public abstract class FormulaFunction {
    public abstract int getMinArgs();

    public abstract int getMaxArgs();

    /** True when the arguments are handed over unevaluated, for the function to use as it needs them. */
    public abstract boolean isLazy();

    public abstract AbstractValue evaluate(FunctionArguments args);
}
