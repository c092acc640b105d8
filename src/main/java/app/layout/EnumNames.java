package app.layout;

import app.codec.TabAlignments;

/** Chartex attribute values by the codes the chart model keeps. */
public final class EnumNames {
    /**
     * The box-and-whisker quartile method (cx:statistics quartileMethod), layout option 10: 0
     * inclusive, which counts the median into both halves as the box plot computes it, 1 exclusive.
     */
    public static final TabAlignments QUARTILE_METHODS = new TabAlignments(true);

    // Stand-in: the series shape (c:shape, LabelUtil:3634), the chartex series layout id (layoutId, 3682), the
    // parent and region label layouts (layoutPr, 3730/3739) and the binning interval side (intervalClosed, 3757) by
    // code; no file gives their names, so the tables are empty (none invented). nameOf then gives "", and each
    // writer's own test skips it: writeElementWith writes no element whose only value is "" and writeIfNotEmpty no
    // attribute, as for a code the table lacks. No reader takes codes from these tables.
    public static final TabAlignments SHAPE_TYPES = new TabAlignments(true);
    public static final TabAlignments LAYOUT_IDS = new TabAlignments(true);
    public static final TabAlignments PARENT_LABEL_LAYOUTS = new TabAlignments(true);
    public static final TabAlignments REGION_LABEL_LAYOUTS = new TabAlignments(true);
    public static final TabAlignments INTERVAL_CLOSED = new TabAlignments(true);

    static {
        QUARTILE_METHODS.put("inclusive", 0);
        QUARTILE_METHODS.put("exclusive", 1);
    }

    private EnumNames() {
    }
}
