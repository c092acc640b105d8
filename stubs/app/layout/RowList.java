package app.layout;

/**
 * Stand-in for the engine type RowList (issue 23): the members TextMathUtils uses, typed as it uses them;
 * the rows of a table, iterated as an element tree. The real work belongs to the engine area that owns this type.
 */
public class RowList extends ElementTree {
}
