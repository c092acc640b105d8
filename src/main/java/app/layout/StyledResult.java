/*
 * Pairs a style rule with a flag recording whether it was forced.
 */
package app.layout;

public final class StyledResult {
    public StyleRule value;
    public boolean forced;

    public StyledResult(StyleRule value, boolean forced) {
        this.value = value;
        this.forced = forced;
    }
}
