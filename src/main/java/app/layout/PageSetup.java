/*
 * Holds a page's size, orientation, margins, gutter, header and footer distances and borders as
 * public fields, with getters for size and margins. The content size subtracts the two opposing
 * margins: a width of 612 with 72 on each side gives 468.
 */
package app.layout;

import app.codec.Rectangle;

public final class PageSetup {
    public float width;
    public float height;
    public int orientation;
    public boolean landscape;
    public float marginLeft;
    public float marginRight;
    public float marginTop;
    public float marginBottom;
    public int gutter;
    public int gutterType;
    public float headerDistance;
    public float footerDistance;
    public Rectangle pageBorders;
    public boolean titlePage;
    public float gutterMargin;

    /**
     * The byte argument is not used; every field starts at its Java default.
     */
    public PageSetup(byte ignored) {}

    public float getPageWidth() {
        return width;
    }

    public float getPageHeight() {
        return height;
    }

    public float getLeftMargin() {
        return marginLeft;
    }

    public float getTopMargin() {
        return marginTop;
    }

    /** The width between the left and right margins. */
    public float getContentWidth() {
        return width - marginLeft - marginRight;
    }

    /** The height between the top and bottom margins. */
    public float getContentHeight() {
        return height - marginTop - marginBottom;
    }
}
