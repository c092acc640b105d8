package app.layout.engine.base;

/**
 * The escape text of a control character inside a quoted style string: its code in lowercase hex
 * (line feed "a", carriage return "d", form feed "c"), written after a backslash.
 */
public final class EscapeTable {
    private EscapeTable() {
    }

    public static String escapeFor(char ch) {
        return Integer.toHexString(ch);
    }
}
