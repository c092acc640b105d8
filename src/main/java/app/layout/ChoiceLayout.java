package app.layout;

/** A layout container that SpanComment's cached style is not computed for. No file uses a member of it yet; its members come when the files that use them land. */
public interface ChoiceLayout {
}
