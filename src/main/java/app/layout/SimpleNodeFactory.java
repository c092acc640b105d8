package app.layout;

// Stand-in: creates the field node of a simple element (ElementBase2.createNode); the node kinds are not shown (neutral results: null).
public final class SimpleNodeFactory {
    private SimpleNodeFactory() {
    }

    public static FieldNode create(ElementBase2 element) {
        return null;
    }
}
