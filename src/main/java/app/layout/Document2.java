package app.layout;

/**
 * The main document under the name most of the group and the in-build files give it: the same document as EditRange
 * (the same constructors - (boolean), (stream, options, boolean) - and the same document-wide state: bookmarks,
 * docProps, compatMode, extensionList, nameTree, mailMerge, timing, styleSheet, shapeTable ...), which holds the
 * real work and every member callers reach; the callers name EditRange.
 */
public class Document2 extends EditRange {
    public Document2(boolean p0) { super(p0); }
    public Document2(app.codec.OutputSink p0, StyleSettings p1, boolean p2) { super(p0, p1, p2); }
}
