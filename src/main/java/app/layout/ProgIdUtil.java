// Stand-in: normalizes an OLE object's prog id (ShapeConverter); it changes nothing here (neutral results: the prog id passed through).
package app.layout;

public final class ProgIdUtil {
    private ProgIdUtil() {
    }

    public static String normalize(String progId) {
        return progId;
    }
}
