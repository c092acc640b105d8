package app.layout;

/**
 * Base of the save options: each kind of options answers the save format it was made for
 * (SaveOptions takes 20 to 27, SaveOptions2 44 and 100 to 105, ...); the savers switch on it.
 */
public abstract class ChartElement {
    /** Whether saving sets the document's LastPrinted property to the time of the save (EditRange.saveDocument). */
    public boolean updateLastPrinted;

    public abstract int getSaveFormat();

    /**
     * True for the options of the flow formats; the fixed-page options (FillProperties) answer false, and
     * only those does EditRange.saveDocument hand to the layout as its fill.
     */
    public boolean isPageFormat() {
        return true;
    }

    // Stand-in: whether saving in this format writes to no stream is not given.
    public boolean usesNoStream() {
        return false;
    }

    // Stand-in: the z-index EditRange lays out with is not held by the options.
    public int getZIndex() {
        return 0;
    }

    // Stand-in: whether the options ask for legacy output is not held here.
    public boolean isLegacy() {
        return false;
    }

    // Stand-in: the options for a save format are not made here.
    public static ChartElement create(int saveFormat) {
        return null;
    }

    /** The options' data source, which LabelUtil.writeToBytes copies onto the options it saves with; no file reads a member of it. */
    public Object dataSource;
}
