/*
 * Pairs a CharRunList target with an enabled flag in public, mutable fields.
 */
package app.layout;

public final class ResultPair {
    public CharRunList target;
    public boolean enabled;

    public ResultPair(CharRunList target, boolean enabled) {
        this.target = target;
        this.enabled = enabled;
    }
}
