/*
 * Filter condition that matches when either child condition matches; the right side is evaluated
 * only when the left one fails, and toString joins both descriptions with " | ".
 */
package app.layout;

public final class OrCondition extends FilterCondition {
    public FilterCondition left;
    public FilterCondition right;

    public OrCondition(FilterCondition left, FilterCondition right) {
        this.left = left;
        this.right = right;
    }

    @Override
    public final boolean matches(MatchContext matchContext) {
        return this.left.matches(matchContext) || this.right.matches(matchContext);
    }

    @Override
    public final String toString() {
        return this.left.describe() + " | " + this.right.describe();
    }
}
