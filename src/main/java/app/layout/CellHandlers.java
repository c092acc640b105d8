// Stand-in: handler of a table element's cell child (TableElementParser case 1); reads nothing here (neutral result: no properties set).
package app.layout;

public final class CellHandlers {
    private CellHandlers() {
    }

    public static void parse(RowProperties rowProperties, ReadContext context) {
    }
}
