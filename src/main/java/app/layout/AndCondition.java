/*
 * Combines two filter conditions so that a context matches only when both of them match; toString
 * prints the pair as an infix expression.
 */
package app.layout;

public final class AndCondition extends FilterCondition {
    public FilterCondition left;
    public FilterCondition right;

    public AndCondition(FilterCondition left, FilterCondition right) {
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
        // Each side is printed through describe rather than toString, joined by " & ".
        return this.left.describe() + " & " + this.right.describe();
    }
}
