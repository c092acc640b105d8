/*
 * Combines a sequence's values by minimum: adjust keeps the smaller of the running value and each
 * pending one, and finish turns a sequence that set nothing into 0.0.
 */
package app.layout;

public final class ValueOps extends SequenceLayoutBase {
	@Override
	public final AbstractValue createEmpty() {
		return new FormattedNumberValue(0.0D);
	}

	@Override
	public final NullableDouble createInitial() {
		return new NullableDouble();
	}

	@Override
	public final NullableDouble adjust(NullableDouble accumulated, double pending) {
		return accumulated.hasValue ? new NullableDouble(Math.min(accumulated.getValue(), pending))
				: new NullableDouble(pending);
	}

	@Override
	public final NullableDouble finish(NullableDouble value, int childCount) {
		return value.hasValue ? value : new NullableDouble(0.0D);
	}
}
