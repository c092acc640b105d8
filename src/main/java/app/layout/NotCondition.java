/*
 * Negates a filter condition: it matches exactly when its operand does not, and prints as "!"
 * before the operand's description.
 */
package app.layout;

public final class NotCondition extends FilterCondition {
    public FilterCondition operand;

    public NotCondition(FilterCondition operand) {
        this.operand = operand;
    }

    @Override
    public final boolean matches(MatchContext matchContext) {
        return !this.operand.matches(matchContext);
    }

    @Override
    public final String toString() {
        // The operand's describe() text is used here, not its toString().
        return "!" + this.operand.describe();
    }
}
