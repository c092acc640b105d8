package app.layout;

/**
 * Compares using less-than.
 */
public final class LessThanComparator extends BaseComparator {

    @Override
    public final int operatorCode()
    {
        // Code 6 identifies the less-than operator.
        return 6;
    }

    @Override
    public final AbstractValue evaluate(SortKey left, SortKey right)
    {
        // The comparison is strict, so equal orders give false.
        return new BooleanValue(left.order < right.order);
    }
}
