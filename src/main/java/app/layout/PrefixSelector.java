package app.layout;

/**
 * The attribute selector "[name^=value]": the attribute's value starts with the value; an empty
 * value matches nothing.
 */
public final class PrefixSelector extends AttributeSelector {
    public PrefixSelector(NamespacePrefix namespace, String name, String value) {
        super(namespace, name, value);
    }

    @Override
    public final String operator() {
        return "^=";
    }

    @Override
    public final boolean accepts(String attributeValue) {
        return this.value.length() != 0 && attributeValue.startsWith(this.value);
    }
}
