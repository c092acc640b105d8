package app.layout;

/** The theme data a TextLineWrapper takes from its document (the document's Editor) and hands to its WrapContext. No caller uses a member of it. */
public interface ThemeData {
}
