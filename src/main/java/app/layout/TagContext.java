package app.layout;

/** The context a smart-tag reader (WordTags) works in; its users name no member of it. */
public interface TagContext {
}
