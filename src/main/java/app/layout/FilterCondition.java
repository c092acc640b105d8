package app.layout;

/**
 * A node of a parsed filter expression: it tells whether a context matches it, and describes
 * itself as an operand of a larger expression.
 */
public abstract class FilterCondition {
    public abstract boolean matches(MatchContext matchContext);

    public String describe() {
        return toString();
    }
}
