package app.layout;

/**
 * One conditional formatting of a table style (TableStyleApplier reads a style's list of them along its base chain): the
 * table part it applies to, by type 0 to 13 (1 first row, 2 first column, 3 last row, 4 last column, as TableStyleApplier
 * pairs them with the table look flags).
 */
public class ConditionalStyle {
    public int type;
}
