// Stand-in: creates the field node of a delimiter node (DelimiterNode.createNode); creates none here (neutral result: null).
package app.layout;

public final class FieldNodeFactory {
    private FieldNodeFactory() {
    }

    public static FieldNode create(DelimiterNode node) {
        return null;
    }
}
