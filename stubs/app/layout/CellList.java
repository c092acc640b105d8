package app.layout;

/**
 * Stand-in for the engine type CellList (issue 23): the members TextMathUtils uses, typed as it uses them;
 * the cells of a table row, iterated as an element tree. The real work belongs to the engine area that owns this type.
 */
public class CellList extends ElementTree {
}
