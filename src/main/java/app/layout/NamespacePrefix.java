package app.layout;

import java.util.Objects;

/**
 * A namespace a selector is restricted to: the prefix it is written with (null when it is written
 * without one) and its URI ("" for no namespace).
 */
public class NamespacePrefix {
    public final String prefix;
    public final String uri;

    public NamespacePrefix(String prefix, String uri) {
        this.prefix = prefix;
        this.uri = uri;
    }

    /** An element or attribute namespace of null counts as no namespace (""). */
    public boolean matches(String namespace) {
        return Objects.equals(this.uri, namespace == null ? "" : namespace);
    }

    /** The name as a selector writes it: "prefix|name", or the name alone without a prefix. */
    public String prefixed(String name) {
        return this.prefix == null ? name : this.prefix + "|" + name;
    }
}
