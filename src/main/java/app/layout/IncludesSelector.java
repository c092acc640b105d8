package app.layout;

/**
 * The attribute selector "[name~=value]": the value is one of the attribute's white-space
 * separated words; an empty value, or one holding white space, matches nothing.
 */
public final class IncludesSelector extends AttributeSelector {
    public IncludesSelector(NamespacePrefix namespace, String name, String value) {
        super(namespace, name, value);
    }

    @Override
    public final String operator() {
        return "~=";
    }

    @Override
    public final boolean accepts(String attributeValue) {
        if (this.value.length() == 0 || this.value.matches(".*[ \\t\\n\\r\\f].*")) {
            return false;
        }
        for (String word : attributeValue.split("[ \\t\\n\\r\\f]+")) {
            if (word.equals(this.value)) {
                return true;
            }
        }
        return false;
    }
}
