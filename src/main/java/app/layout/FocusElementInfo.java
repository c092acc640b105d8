package app.layout;

import app.codec.TabAlignments;

/**
 * VML values of drawing-property codes, as the VML shape writer writes them: the text anchor (v-text-anchor),
 * the text wrap (mso-wrap-style), the connector type (o:connectortype), the black-and-white mode (o:bwmode,
 * o:bwnormal) and the horizontal-rule alignment (o:hralign).
 */
public final class FocusElementInfo {
    /** Text anchor codes 0..9. */
    public static final TabAlignments ANCHOR_GROUPS = table("top", "middle", "bottom", "top-center", "middle-center",
            "bottom-center", "top-baseline", "bottom-baseline", "top-center-baseline", "bottom-center-baseline");
    /** Wrap codes: 0 square and 2 none have a VML value; the others have none. */
    public static final TabAlignments WRAP_GROUPS = new TabAlignments(true);
    /** Connector style codes 0..3. */
    public static final TabAlignments CONNECTOR_GROUPS = table("straight", "elbow", "curved", "none");
    /** Black-and-white mode codes 0..10. */
    public static final TabAlignments BW_GROUPS = table("color", "auto", "grayScale", "lightGrayscale", "inverseGray",
            "grayOutline", "blackTextAndLines", "highContrast", "black", "white", "hide");

    // Stand-in: the VML values of these codes are not given; the table is empty.
    public static final TabAlignments ALIGN_GROUPS = new TabAlignments(true);
    // Stand-in: the VML values of these codes are not given; the table is empty.
    public static final TabAlignments FLAGS_GROUPS = new TabAlignments(true);
    // Stand-in: the VML values of these codes are not given; the table is empty.
    public static final TabAlignments CONTEXT_GROUPS = new TabAlignments(true);
    // Stand-in: the VML values of these codes are not given; the table is empty.
    public static final TabAlignments ACCESSIBILITY_STATUS_GROUPS = new TabAlignments(true);
    // Stand-in: the VML values of these codes are not given; the table is empty.
    public static final TabAlignments AUDIT_GD_GROUPS = new TabAlignments(true);
    // Stand-in: the VML values of these codes are not given; the table is empty.
    public static final TabAlignments AUDIT_KLOC_GROUPS = new TabAlignments(true);
    // Stand-in: the VML values of these codes are not given; the table is empty.
    public static final TabAlignments AUDIT_DX_GROUPS = new TabAlignments(true);

    static {
        WRAP_GROUPS.put("square", 0);
        WRAP_GROUPS.put("none", 2);
    }

    private FocusElementInfo() {
    }

    private static TabAlignments table(String... names) {
        TabAlignments t = new TabAlignments(true);
        for (int i = 0; i < names.length; i++) {
            t.put(names[i], i);
        }
        return t;
    }

    /** The horizontal-rule alignment: 0 left, 1 center, 2 right. */
    public static String formatHrAlign(int code) {
        return code == 1 ? "center" : code == 2 ? "right" : "left";
    }

    // Stand-in: the VML value of this code is not given.
    public static String lookupDefault(int code) {
        return null;
    }

    // Stand-in: the script language's VML form is not given.
    public static String formatScriptLanguage(Object language) {
        return null;
    }

    // Stand-in: the VML layout-flow value of this code is not given.
    public static String formatLayoutFlow(int code) {
        return null;
    }
}
