package app.layout;

public final class NotCondition extends Expression2 {
    public Expression2 operand;

    public NotCondition(Expression2 operand) {
        this.operand = operand;
    }

    @Override
    public final boolean matches(MatchContext matchContext) {
        return !this.operand.matches(matchContext);
    }

    @Override
    public final String toString() {
        return "!" + this.operand.describe();
    }
}
