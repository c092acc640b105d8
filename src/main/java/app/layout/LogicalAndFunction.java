package app.layout;

/**
 * Logical AND of exactly two arguments, which it takes evaluated (not lazily).
 */
public final class LogicalAndFunction extends FormulaFunction {
	@Override
	public final int getMinArgs() {
		return 2;
	}

	@Override
	public final int getMaxArgs() {
		return 2;
	}

	@Override
	public final boolean isLazy() {
		return false;
	}

	@Override
	public final AbstractValue evaluate(FunctionArguments args) {
		boolean isExpr = args.get(0).asBoolean();
		// Short-circuits, so the second argument is never converted when the first is false.
		boolean result = isExpr && args.get(1).asBoolean();
		return new BooleanValue(result);
	}
}
