// Stand-in: whether a table is laid out in document mode (TableGridCalculator hands it to the grid builder); it decides nothing here (neutral results: false).
package app.layout;

public final class LayoutUtils {
    private LayoutUtils() {
    }

    public static boolean isDocumentMode(TableNode table) {
        return false;
    }
}
