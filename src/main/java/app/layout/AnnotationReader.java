// Stand-in: reader of an annotation element in a body (BodyElementReader case 2) or in table properties (TableStyleWriter case 26); reads nothing here (neutral results: no properties set).
package app.layout;

public final class AnnotationReader {
    private AnnotationReader() {
    }

    public static void read(ReadContext state) {
    }

    public static void read(ReadContext loader, RowProperties props, boolean setOnly) {
    }
}
