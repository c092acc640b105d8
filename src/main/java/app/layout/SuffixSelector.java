package app.layout;

/**
 * The attribute selector "[name$=value]": the attribute's value ends with the value; an empty
 * value matches nothing.
 */
public final class SuffixSelector extends AttributeSelector {
    public SuffixSelector(NamespacePrefix namespace, String name, String value) {
        super(namespace, name, value);
    }

    @Override
    public final String operator() {
        return "$=";
    }

    @Override
    public final boolean accepts(String attributeValue) {
        return this.value.length() != 0 && attributeValue.endsWith(this.value);
    }
}
