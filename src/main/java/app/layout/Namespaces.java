// Stand-in: a namespace URI by code, transitional or strict (RunPropertyReader tests a shadow element against code 20, whose shadow it leaves unread); no file gives code 20's URI, so none is given (null: no element's namespace matches it).
package app.layout;

public final class Namespaces {
    /**
     * A selector's namespace when it has none: no prefix and the URI "" (no namespace), as CssSelectors builds an
     * unprefixed type selector. UniversalSelector.toCss prints it as a bare "*" when evaluating.
     */
    public static final NamespacePrefix NONE = new NamespacePrefix(null, "");

    /**
     * What SelectorParser gives a "*|" prefix (type 20 then 25) and an unprefixed element when the style sheet
     * declares no default namespace: the written "*|" wildcard, which matches any namespace.
     */
    public static final NamespacePrefix DEFAULT = AnyNamespace.ANY;

    private Namespaces() {
    }

    public static String uri(int code, boolean isStrict) {
        return null;
    }
}
