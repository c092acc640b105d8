// Stand-in: builds a wrap contour ring from a path list (TextWrapper, when no polygon data is given); builds nothing here (neutral result: null).
package app.layout;

public final class ContourBuilder {
    private ContourBuilder() {
    }

    public static PointRing build(PathList paths) {
        return null;
    }
}
