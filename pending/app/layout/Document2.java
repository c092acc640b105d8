package app.layout;

/**
 * The main document under the name most of the group and the in-build files give it: the same document as EditRange
 * (the same constructors - (boolean), (stream, options, boolean) - and the same document-wide state: bookmarks,
 * docProps, compatMode, extensionList, nameTree, mailMerge, timing, styleSheet, shapeTable ...), which holds the
 * real work and every member callers reach under this name. This is the real type behind the stand-in
 * stubs/app/layout/Document2.java and replaces it when the group lands (delete the stub, move this file to
 * src/main/java/app/layout/); the fuller step is to point the remaining callers at EditRange and drop this name.
 */
public class Document2 extends EditRange {
    public Document2(boolean p0) { super(p0); }
    public Document2(app.codec.OutputSink p0, StyleSettings p1, boolean p2) { super(p0, p1, p2); }

    // Stand-in: the loader of the document's linked resources is not kept yet (the load options' resource callback, see EditRange.loadInternal).
    public ResourceLoader loader;

    // Stand-in: the properties whose text DefaultLayoutObject builds its empty result from are not kept yet.
    public DocumentPropertyText properties = DocumentPropertyText.NONE;
    // Stand-in: the name of the file the document was loaded from is not kept yet (EditRange.fileName is the save name); none.
    public String originalFileName;

    // Stand-in: no new id is drawn for an inserted picture yet.
    public Object createId() {
        return null;
    }

    // Stand-in: the document's render options are not kept under this name yet.
    public Object getOptions() {
        return null;
    }

    // Stand-in: emptying the document's content is not done here yet.
    public void clear() {
    }

    // Stand-in: resetting the document to its first empty section is not done here yet.
    public void reset() {
    }
}
