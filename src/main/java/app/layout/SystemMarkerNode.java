// Stand-in: a marker node of the document, node type 35 ("System" in DocumentNode's type names); FieldConverter's walk tells one apart when it stands at its start. No file makes one, so the walk never meets one.
package app.layout;

public abstract class SystemMarkerNode extends DocumentNode {
    @Override
    public int getNodeType() {
        return 35;
    }
}
