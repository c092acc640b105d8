// Stand-in: a document visitor that finds the bookmark with a given id (LabelUtil.writeMoveToField reads the found bookmark's name); the node that carries such an id is shown by no caller, so it visits with the base callbacks only (neutral results: found stays null).
package app.layout;

public final class BookmarkFinder extends NodeVisitor {
    public int id;
    public boolean flag;
    public BookmarkStart found;

    public BookmarkFinder(int id, boolean flag) {
        this.id = id;
        this.flag = flag;
    }
}
