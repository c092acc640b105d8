/*
 * Width and height pair; the constructor takes width first, then height.
 */
package app.layout;

public final class IntPair4 {
    public int height;
    public int width;

    public IntPair4(int width2, int height2) {
        this.width = width2;
        this.height = height2;
    }
}
