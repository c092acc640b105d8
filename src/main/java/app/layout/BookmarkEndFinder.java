package app.layout;

import app.codec.StringUtil;

/**
 * Walks a tree for the end mark of a bookmark, by the bookmark's name (in any letter case, as
 * bookmark names match), and stops at the first one. The callers hand it the bookmark's start
 * too, and a flag that no caller sets.
 */
public final class BookmarkEndFinder extends NodeVisitor {
    public final String name;
    public final boolean flag;
    public BookmarkStart start;
    /** The end found, or null when the walk met none. */
    public BookmarkEnd end;

    public BookmarkEndFinder(String name, boolean flag) {
        this.name = name;
        this.flag = flag;
    }

    @Override
    public int visitBookmarkEnd(BookmarkEnd node) {
        if (StringUtil.equalsIgnoreCase(this.name, node.name)) {
            this.end = node;
            return 2;
        }
        return 0;
    }
}
