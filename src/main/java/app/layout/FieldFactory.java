// Stand-in: creates the handler of a field from its start, separator and end (ExpressionWalker, when no handler was found); creates none here (neutral result: null).
package app.layout;

public final class FieldFactory {
    private FieldFactory() {
    }

    public static AlignmentHandlerBase createFieldHandler(BlockFinder start, FieldSeparator separator, FieldEnd end) {
        return null;
    }
}
