package app.layout;

// Type of WalkerBase.walker, written from its caller SelectionWrapper: reads ints in order (readInt) and holds a cursor with a current and an anchor node.
public class ChangeWalker {
    public Cursor cursor;

    // Stand-in: what the ints are read from is given by no file.
    public int readInt() {
        return 0;
    }

    // The walker's cursor: the current node and the anchor node.
    public static final class Cursor {
        public DocumentNode current;
        public DocumentNode anchor;
    }
}
