package app.layout;

/**
 * A page's header or footer area in the page layout: the part (kind 1024) that holds the header's
 * or footer's paragraph parts, under its section (NodeWriter writes it as "header" or "footer" with
 * its rectangle). Excluded with the layout parts until the group lands.
 */
public class HeaderFooter extends LayoutBox3 {
    /** Set for a header, clear for a footer. */
    public boolean header;
    /** The height of the section's body; what of it runs past the page adds to a footer's height. */
    public int bodyHeight;
    /** Added to that overflow for the footer's height (NodeWriter). */
    public int baseOffset;

    @Override
    public final int getKind() {
        return 1024;
    }

    public boolean isHeader() {
        return this.header;
    }
}
