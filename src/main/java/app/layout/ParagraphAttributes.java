// Stand-in: applies one side's padding, margin, border and border width of an ODF paragraph style to the import state under the side's two property keys (StyleImporter: 1350/1200 left, 1370/1220 right, 1360/1160 top, 1380/1150 bottom), and the origin tab positions are counted from; it applies and computes nothing here (neutral results: the state left as it is, origin 0). Its attribute name table (NAMES) is not given.
package app.layout;

import app.layout.OdfDocumentReader.NamedStyles;

public final class ParagraphAttributes {
    // Stand-in: the names of the paragraph-properties attributes and children StyleImporter switches on; no file gives the list, so it is empty (indexOf gives -1).
    public static final app.codec.ContentTypeTable NAMES = new app.codec.ContentTypeTable();
    private ParagraphAttributes() {
    }

    public static void applySide(Layout state, int paddingKey, int marginKey, double padding, double margin, Object border,
            Object borderWidth, boolean shadow) {
    }

    public static double getTabOrigin(NamedStyles styles, ParagraphStyle style) {
        return 0.0;
    }
}
