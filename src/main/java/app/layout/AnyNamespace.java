package app.layout;

/**
 * The namespace wildcard: it matches every namespace, and no namespace, and is written "*|".
 */
public final class AnyNamespace extends NamespacePrefix {
    public static final AnyNamespace ANY = new AnyNamespace();

    private AnyNamespace() {
        super("*", null);
    }

    @Override
    public final boolean matches(String namespace) {
        return true;
    }
}
