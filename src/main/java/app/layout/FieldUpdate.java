package app.layout;

// Stand-in: a node of the field-update tree ExpressionWalker's DocumentListener ties field handlers to (its parent, last child, owner handler and dirty/refreshing flags are held; rootOf walks the parents up); it updates nothing here (neutral results: isActive false, register does nothing, create returns null).
public final class FieldUpdate {
    public boolean refreshing;
    public boolean dirty;
    public FieldUpdate parent;
    public FieldUpdate lastChild;
    public AlignmentHandlerBase owner;
    /** The settings of the update run (ExpressionWalker walks a field with the root's node filter). */
    public FieldUpdateSettings settings;

    public static FieldUpdate rootOf(FieldUpdate update) {
        FieldUpdate root = update;
        while (root != null && root.parent != null) {
            root = root.parent;
        }
        return root;
    }

    public static FieldUpdate create(AlignmentHandlerBase owner, boolean flag, FieldUpdate parent, FieldUpdate after, boolean hasAfter) {
        return null;
    }

    public boolean isActive() {
        return false;
    }

    public void register(FieldUpdate update) {
    }
}
