// Stand-in: result type of ElementContext.getStyleAt(int), written from its one caller ElementNode (:93 compares the style at 9 of two rows' first paragraphs with equalsStyle before it counts the rows alike); no file keeps a paragraph's styles by index or says what makes two equal, so they never compare equal.
package app.layout;

public final class IndexedStyle {
    // Stand-in: what makes two styles equal is not shown; false.
    public boolean equalsStyle(IndexedStyle other) {
        return false;
    }
}
