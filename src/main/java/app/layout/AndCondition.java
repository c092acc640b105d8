package app.layout;

public final class AndCondition extends Expression2 {
    public Expression2 left;
    public Expression2 right;

    public AndCondition(Expression2 left, Expression2 right) {
        this.left = left;
        this.right = right;
    }

    /** Short-circuits, so right is not evaluated when left already fails. */
    @Override
    public final boolean matches(MatchContext matchContext) {
        return this.left.matches(matchContext) && this.right.matches(matchContext);
    }

    @Override
    public final String toString() {
        return this.left.describe() + " & " + this.right.describe();
    }
}
