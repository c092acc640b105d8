package app.layout;

/**
 * The options of one import of nodes into a document (FragmentWalker, CopyContext.options). The callers
 * create it empty and read no option from it yet.
 */
public class InsertState {
}
