package app.layout;

/**
 * The attribute selector "[name*=value]": the attribute's value contains the value; an empty
 * value matches nothing.
 */
public final class SubstringSelector extends AttributeSelector {
    public SubstringSelector(NamespacePrefix namespace, String name, String value) {
        super(namespace, name, value);
    }

    @Override
    public final String operator() {
        return "*=";
    }

    @Override
    public final boolean accepts(String attributeValue) {
        return this.value.length() != 0 && attributeValue.contains(this.value);
    }
}
