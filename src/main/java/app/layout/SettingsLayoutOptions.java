package app.layout;

// Result type of DocumentSettings.layoutOptions, written from its caller TableWidthFitter: the document's layout
// options, of which the caller asks allowOverflow (a table in a cell that may overflow is not fitted to it).
public final class SettingsLayoutOptions {
    // Stand-in: no file sets a document's layout options, so overflow is not allowed and the table is fitted.
    public boolean allowOverflow() {
        return false;
    }
}
