// Stand-in: shades a face's fill by a brightness (PerspectiveChart: 100 for the rear wall, 75 or 50 for the other faces); no shading here (neutral result: the fill passed through).
package app.layout;

public final class ColorShading {
    private ColorShading() {
    }

    public static Object shade(Object fill, int brightness) {
        return fill;
    }
}
