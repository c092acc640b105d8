/*
 * Records where an item goes as left and top coordinates, together with the border and mask that
 * go with it.
 */
package app.layout;

public final class Placement {
    public BorderInfo border;
    public int left;
    public MaskInfo mask;
    public int top;

    public Placement(int left, int top, BorderInfo border, MaskInfo mask) {
        this.left = left;
        this.top = top;
        this.border = border;
        this.mask = mask;
    }
}
