package app.layout;

/**
 * The building blocks (node type 30) of a glossary document, in order (PlaceholderManager walks
 * them to find a content control's placeholder by name).
 */
public class EntryList extends ChildList<PlaceholderEntry> {
    public EntryList(GlossaryDocument glossary) {
        super(glossary, 30, false);
    }
}
