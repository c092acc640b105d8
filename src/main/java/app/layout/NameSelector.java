package app.layout;

/**
 * The attribute presence selector "[name]": any element that has the attribute.
 */
public final class NameSelector extends AttributeSelector {
    public NameSelector(NamespacePrefix namespace, String name) {
        super(namespace, name, null);
    }

    @Override
    public final String operator() {
        return "";
    }

    @Override
    public final boolean accepts(String attributeValue) {
        return true;
    }
}
