/*
 * A numeric field whose value is the same stored int for every index; apply does nothing and the
 * minimum is 0.
 */
package app.codec;

public class ConstantIntField extends NumericField {
    public int value;

    public ConstantIntField(int value) {
        this.value = value;
    }

    @Override
    public final int getValue(int index) {
        return this.value;
    }

    @Override
    public final void apply(FormulaCache cache) {
    }

    @Override
    public final int getMinValue() {
        return 0;
    }
}
