package app.doc.layout;

/**
 * Stand-in for the engine type WritableItem (issue 23): the members TextMathUtils uses, typed as it uses them;
 * an item with nothing to write. The real work belongs to the engine area that owns this type.
 */
public class WritableItem {
}
