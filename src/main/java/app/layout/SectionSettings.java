package app.layout;

/** A section's column settings as ChainWidget reads them: the width of each column and whether the columns are all equal. */
public class SectionSettings {
    public int[] columnWidths;
    public boolean equalColumns;
}
