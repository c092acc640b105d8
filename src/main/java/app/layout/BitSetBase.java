package app.layout;

/**
 * The text-effects layout of a text style; DEFAULT has no effect enabled.
 */
public class BitSetBase {
    public static final BitSetBase DEFAULT = new BitSetBase();
    public boolean enabled;

    public boolean isEnabled() {
        return enabled;
    }
}
