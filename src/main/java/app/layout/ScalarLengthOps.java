/*
 * Supplies the sequence-layout steps that add values up and then average them by count, tracking a
 * decimal count of at least two; countsEmpty reports false.
 */
package app.layout;

public final class ScalarLengthOps extends SequenceLayoutBase {

    @Override
    public final boolean countsEmpty() {
        return false;
    }

    @Override
    public final int accumulate(int acc, FormattedNumberValue value) {
        // Returns at least 2: acc 1 with 0 decimals yields 2, and acc 3 with 5 decimals yields 5.
        return Math.max(Math.max(acc, value.decimals), 2);
    }

    @Override
    public final NullableDouble createInitial() {
        return new NullableDouble();
    }

    @Override
    public final NullableDouble adjust(NullableDouble value, double delta) {
        return new NullableDouble(value.value + delta);
    }

    @Override
    public final NullableDouble finish(NullableDouble value, int count) {
        // Divides the sum by the count, so 7.5 over a count of 3 gives 2.5; a value that was never
        // set stays empty.
        return !value.hasValue ? new NullableDouble() : new NullableDouble(value.value / count);
    }

}
