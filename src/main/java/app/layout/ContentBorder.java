package app.layout;

/** The border style of a span (Span2.getBorderStyle). No file uses a member of it yet; its members come when the files that use them land. */
public class ContentBorder {
}
