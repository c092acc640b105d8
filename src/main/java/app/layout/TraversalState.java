package app.layout;

/** The traversal state a NodeVisitor is given with an element or a table (DelegatingVisitor passes it on). No file uses a member of it yet; its members come when the files that use them land. */
public class TraversalState {
}
