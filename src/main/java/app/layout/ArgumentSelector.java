/*
 * A lazy three-argument formula function. It returns the second argument when the first is true or
 * is not a BooleanValue. It returns the third only when the first is a false BooleanValue.
 */
package app.layout;

public final class ArgumentSelector extends FormulaFunction {
    @Override
    public final int getMinArgs() {
        return 3;
    }

    @Override
    public final int getMaxArgs() {
        return 3;
    }

    @Override
    public final boolean isLazy() {
        return true;
    }

    @Override
    public final AbstractValue evaluate(FunctionArguments args) {
        if (!(args.get(0) instanceof BooleanValue) || args.get(0).asBoolean()) {
            return args.get(1);
        }
        return args.get(2);
    }
}
