package app.layout;

/** One column of the grid LineBoxBuilder builds for a table; there is one for every grid column. */
public final class LineSlot {
}
