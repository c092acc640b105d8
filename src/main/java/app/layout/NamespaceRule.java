package app.layout;

/** An @namespace rule (CSSOM kind 10): the optional prefix and the namespace URI. */
public final class NamespaceRule extends IndexedBase {
    public Token prefix;
    public Token uri;

    public NamespaceRule() {
        super(10);
    }
}
