// Stand-in: maps a table element's legacy presentation attributes onto its style (TableStyles, after the core and presentation attributes); it maps nothing here (neutral results: the target is left as it is).
package app.layout;

public final class LegacyAttributeMapper {
    private LegacyAttributeMapper() {
    }

    public static void apply(StyleTarget target, AttributeSnapshotList bucket) {
    }
}
