package app.layout;

/** A table row of the CSS rule blocks CssStyleBuilder collects. No file uses a member of it yet. */
public interface TableRow2 {
}
