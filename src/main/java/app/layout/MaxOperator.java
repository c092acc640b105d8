package app.layout;

/**
 Calculates maximum value.
 */
public final class MaxOperator implements DoubleCombiner
{
    /*
     * Applies the operation to the two operand values.
     * @param x The instance `this` operand value.
     * @param y The `other` operand value.
     * @return The result.
     */
    @Override
    public final double apply(double x, double y)
    {
        // When either operand is NaN the comparison is false, so y is returned.
        return x > y ? x : y;
    }
}
