// Stand-in: the default separator between the parts of a data label (LabelConfig.appendLabel falls back to it for chart kinds 7 and 8 when no separator, key 6, is set or inherited); no file gives it, so null: the line's own null test then joins the parts by the space alone, as for a label with no key 6.
package app.layout;

public final class LabelDefaults {
    public static final String SEPARATOR = null;

    private LabelDefaults() {
    }
}
