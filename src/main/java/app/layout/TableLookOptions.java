package app.layout;

import app.codec.ContentTypeTable;

/**
 * The names of the table look options.
 */
public final class TableLookOptions
{
    public static final ContentTypeTable TABLE_LOOK_NAMES;

    static
    {
        // Holds the six table look option names, built once when the class loads.
        TABLE_LOOK_NAMES = new ContentTypeTable("firstRow", "firstColumn", "lastColumn", "lastRow", "noHBand", "noVBand");
    }
}
