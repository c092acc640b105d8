package app.layout;

/** The fonts of a document or theme (CssStyleBuilder hands them to FontNames.resolve, TimeAxisScale to LegendSettings). No file uses a member of it yet; its members come when the files that use them land. */
public final class FontCollection {
}
