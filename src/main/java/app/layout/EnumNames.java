package app.layout;

import app.codec.TabAlignments;

/** Chartex attribute values by the codes the chart model keeps. */
public final class EnumNames {
    /**
     * The box-and-whisker quartile method (cx:statistics quartileMethod), layout option 10: 0
     * inclusive, which counts the median into both halves as the box plot computes it, 1 exclusive.
     */
    public static final TabAlignments QUARTILE_METHODS = new TabAlignments(true);

    static {
        QUARTILE_METHODS.put("inclusive", 0);
        QUARTILE_METHODS.put("exclusive", 1);
    }

    private EnumNames() {
    }
}
