package app.layout;

/** The visitor that writes the entries of a table of contents (TocField: a hyperlink or a plain entry visitor, held by TabHolder, and added to the copy's visitor list beside the WhitespaceCollapser, a ValueCombiner). No file uses a member of it yet; its members come when the files that use them land. */
public interface EntryVisitor extends ValueCombiner {
}
