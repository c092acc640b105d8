package app.layout;

// Stand-in: the settings of a run of field updates, held by the root FieldUpdate; ExpressionWalker walks a field being updated with its node filter (null there gives the walker's own default filter). No file makes or fills one.
public final class FieldUpdateSettings {
    public NodeFilter filter;
}
