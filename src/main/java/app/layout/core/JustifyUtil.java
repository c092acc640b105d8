// Stand-in: the names of justification values DrawingWriter2 writes as an attribute; it holds no name table here (neutral results: toName gives the value's digits).
package app.layout.core;

public class JustifyUtil {
    public static String toName(int value) {
        return Integer.toString(value);
    }
}
