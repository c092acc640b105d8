package app.layout;

// Stand-in: the search from a field's separator to its field end (ExpressionWalker.isHandled, when no end is given); it finds nothing here (neutral results: find hands back the finder with end null).
public final class FieldEndFinder {
    public FieldEnd end;

    public static FieldEndFinder find(FieldEndFinder finder, FieldSeparator separator, boolean forward) {
        return finder;
    }
}
