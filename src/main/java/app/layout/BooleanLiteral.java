package app.layout;

/** "true" or "false" in a filter expression: matches every context, or none. */
public final class BooleanLiteral extends FilterCondition {
    public final boolean value;

    public BooleanLiteral(boolean value) {
        this.value = value;
    }

    @Override
    public final boolean matches(MatchContext matchContext) {
        return value;
    }

    @Override
    public final String toString() {
        return value ? "true" : "false";
    }
}
