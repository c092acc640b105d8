package app.layout;

/**
 * Base of the attribute selectors ("[name]", "[name=value]" ...): the attribute's namespace and
 * name, and the value the operator compares with (null for a presence test). Each kind tests the
 * attribute's value in accepts. MarkupElement hands out attributes by name alone, so the namespace is
 * written but not tested.
 */
public abstract class AttributeSelector extends AbstractStyleDefaults {
    public NamespacePrefix namespace;
    public String name;
    public String value;

    public AttributeSelector(NamespacePrefix namespace, String name, String value) {
        this.namespace = namespace;
        this.name = name;
        this.value = value;
    }

    /** The operator as CSS writes it ("=", "^=" ...), "" for a presence test. */
    public abstract String operator();

    /** Whether the attribute's value passes the test; only called for an attribute that is set. */
    public abstract boolean accepts(String attributeValue);

    @Override
    public final String toCss(boolean pad) {
        String name = this.namespace == AnyNamespace.ANY ? LabelUtil.escapeName(this.name) : this.namespace.prefixed(LabelUtil.escapeName(this.name));
        if (this.value == null) {
            return "[" + name + "]";
        }
        return "[" + name + operator() + "\"" + app.layout.engine.LabelUtil.escapeString(this.value, '"') + "\"]";
    }

    @Override
    public final boolean matches(MarkupElement element, int mode) {
        String attributeValue = element.getAttributeOrNull(this.name);
        return attributeValue != null && accepts(attributeValue);
    }
}
