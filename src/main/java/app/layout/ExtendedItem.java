/*
 * A paragraph style that additionally carries a CellProperties value in style.
 */
package app.layout;

public class ExtendedItem extends ParagraphStyle {
    public CellProperties style;
}
