package app.layout;

/**
 * The text-effects layout of a text style; DEFAULT has no effect enabled.
 */
public class BitSetBase {
    public static final BitSetBase DEFAULT = new BitSetBase();
    public boolean enabled;
    /** Which layout this is: NodeSiblingIterable keeps to the spans whose styles share the id. */
    public int id;

    public boolean isEnabled() {
        return enabled;
    }
}
