package app.layout;

/** Selectors the HTML export writes into its style sheet. */
public final class CssSelectors {
    private CssSelectors() {
    }

    /** The type selector of the element name, written without a namespace prefix ("li"). */
    public static TypeSelector element(String name) {
        return new TypeSelector(new NamespacePrefix(null, ""), name);
    }
}
