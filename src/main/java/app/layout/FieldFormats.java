// Stand-in: text of a style reference field (StyleReferenceField: numbering, label, reference, with context); no formatting here (neutral results: the label passed through, empty strings).
package app.layout;

public final class FieldFormats {
    private FieldFormats() {
    }

    public static String formatNumbering(Object options, Object node, boolean tabSwitch) {
        return "";
    }

    public static String formatLabel(String label) {
        return label;
    }

    public static String formatReference(Object options, Object node, Object customProps, boolean tabSwitch, Object extra) {
        return "";
    }

    public static String formatWithContext(Object options, Object node, boolean tabSwitch, Object extra) {
        return "";
    }
}
