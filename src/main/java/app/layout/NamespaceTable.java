package app.layout;

import java.util.HashMap;

/**
 * The namespaces a style sheet declares: the default one (null when none is declared) and the
 * prefixed ones by prefix.
 */
public final class NamespaceTable {
    public NamespacePrefix defaultNamespace;
    public HashMap<String, NamespacePrefix> map = new HashMap<>();
}
