package app.layout;

/** The theme data a TextWrapper2 takes from its document (the document's Editor) and hands to its WrapContext. No caller uses a member of it. */
public interface ThemeData {
}
