// Result type of ParentNode.getState(), written from its caller TableBorderResolver.layoutCell: a resolved flag it tests and sets on a cell's container, and the container node it tests for an ElementContext.
package app.layout;

public class ContainerState {
    private boolean resolved;

    // Stand-in: the node the state belongs to (layoutCell moves trailing bookmark nodes out of it when it is an ElementContext); no file sets it.
    public Object container;

    public boolean isResolved() {
        return resolved;
    }

    public void setResolved(boolean resolved) {
        this.resolved = resolved;
    }
}
