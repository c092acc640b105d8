// Stand-in: field type helpers of ContentParser (kind of a field type, field type of an instruction's first word); no type table here (neutral results: 0).
package app.layout;

public final class FieldTypeUtil {
    private FieldTypeUtil() {
    }

    public static int getFieldKind(int type) {
        return 0;
    }

    public static int parseFieldType(String name) {
        return 0;
    }
}
