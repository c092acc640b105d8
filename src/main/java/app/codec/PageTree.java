/*
 * Writes the page tree root: /Kids lists each page's reference in list order, and /Count gives
 * their number.
 */
package app.codec;

import java.util.ArrayList;

/** The document's page tree root (/Type /Pages): the pages as its kids, in order. */
public class PageTree extends PdfObject {
    public final ArrayList<Page> pages = new ArrayList<>();

    public PageTree(DocumentContext context) {
        super(context);
    }

    /**
     * Throws when no page has been added.
     */
    public String firstPageReference() {
        return pages.get(0).reference();
    }

    @Override
    public void writeTo(PdfWriter writer) {
        StringBuilder kids = new StringBuilder("[");
        for (Page page : pages) {
            // No space goes before the first reference, so pages 3 and 5 give "[3 0 R 5 0 R]".
            kids.append(kids.length() > 1 ? " " : "").append(page.reference());
        }
        writer.write("<<");
        writer.writeEntry("/Type", "/Pages");
        writer.writeEntry("/Kids", kids.append("]").toString());
        writer.writeIntEntry("/Count", pages.size());
        writer.write(">>");
    }
}
