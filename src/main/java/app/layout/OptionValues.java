// Stand-in: the value names LabelUtil.writeChartOption writes for options 4 to 8 (dir, hierBranch, animOne, animLvl, resizeHandles: OptionValues.X.formatValue(value, "")); no file gives the names, so each formats to the fallback passed in.
package app.layout;

public class OptionValues {
    public static final OptionValues DIRECTION = new OptionValues();
    public static final OptionValues HIER_BRANCH = new OptionValues();
    public static final OptionValues ANIM_ONE = new OptionValues();
    public static final OptionValues ANIM_LEVEL = new OptionValues();
    public static final OptionValues RESIZE_HANDLES = new OptionValues();

    // Stand-in: no file gives the value names; the fallback passed in is returned.
    public String formatValue(int value, String fallback) {
        return fallback;
    }
}
