package app.layout;

import app.codec.StringUtil;

/**
 * Finds a bookmark by name among the bookmark starts under a node (a story, the document), as TocField's \b
 * switch and DocumentImporter look theirs up: names match in any letter case, and the first start of that name
 * gives the range; null when there is none.
 */
public final class BookmarkLookup {
    public ParentNode root;

    public BookmarkLookup(DocumentNode root) {
        this.root = (ParentNode) root;
    }

    public BookmarkRange find(String name) {
        ElementIterator<DocumentNode> iterator = new ElementIterator<>(new ChildList<DocumentNode>(this.root, 9, true));
        while (iterator.hasNext()) {
            BookmarkStart start = (BookmarkStart) iterator.next();
            if (StringUtil.equalsIgnoreCase(name, start.name)) {
                return new BookmarkRange(start);
            }
        }
        return null;
    }

    /** The bookmark of that name in the field's document. */
    public static BookmarkRange findBookmark(AlignmentHandlerBase field, String name) {
        return new BookmarkLookup(field.nodes.start.getEditRange()).find(name);
    }
}
