/*
 * Adds a NameRef that pairs the walk state's owner with the name at the given index to the
 * listener's target; the listener must be a DefaultWalkListener.
 */
package app.layout;

public final class RefAddHandler extends CellWalker<WalkState> {
    @Override
    public void apply(WalkState state, int index) {
        String name = state.names.get(index);
        WalkListener listener = state.listener;
        ((DefaultWalkListener) listener).target.addEntry(new NameRef(state.owner, name));
    }
}
