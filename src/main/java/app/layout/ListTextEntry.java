package app.layout;

/** A list style's entry that names its text by index (ListStyleData sets textIndex from the context when it writes the entries). */
public final class ListTextEntry {
    public int textIndex;
}
