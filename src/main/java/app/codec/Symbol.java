package app.codec;

/**
 * A leaf of a selection tree: the positions that setNodes gathers into its list.
 */
public abstract class Symbol extends SelectionState {
}
