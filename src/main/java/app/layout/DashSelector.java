package app.layout;

/**
 * The attribute selector "[name|=value]": the attribute's value is the value, or starts with it
 * followed by a hyphen (as "en" matches "en-US").
 */
public final class DashSelector extends AttributeSelector {
    public DashSelector(NamespacePrefix namespace, String name, String value) {
        super(namespace, name, value);
    }

    @Override
    public final String operator() {
        return "|=";
    }

    @Override
    public final boolean accepts(String attributeValue) {
        return attributeValue.equals(this.value) || attributeValue.startsWith(this.value + "-");
    }
}
