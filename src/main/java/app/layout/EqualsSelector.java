package app.layout;

/**
 * The attribute selector "[name=value]": the attribute's value is the value.
 */
public final class EqualsSelector extends AttributeSelector {
    public EqualsSelector(NamespacePrefix namespace, String name, String value) {
        super(namespace, name, value);
    }

    @Override
    public final String operator() {
        return "=";
    }

    @Override
    public final boolean accepts(String attributeValue) {
        return attributeValue.equals(this.value);
    }
}
