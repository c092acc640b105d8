// Stand-in: the list level of a matched list marker's text (ListMarkerParser); it measures nothing here (neutral results: 0).
package app.layout;

public final class MarkerUtil {
    private MarkerUtil() {
    }

    public static int getLevel(String marker) {
        return 0;
    }
}
