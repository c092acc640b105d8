// Stand-in: the settings a node walk runs with (NodeIterator.settings; ViewStateMachine asks isWideMode); nothing sets them, so the walk is not in wide mode.
package app.layout;

public final class NodeWalkSettings {
    public static final NodeWalkSettings NONE = new NodeWalkSettings();

    public boolean isWideMode() {
        return false;
    }
}
