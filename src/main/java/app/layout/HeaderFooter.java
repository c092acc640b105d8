package app.layout;

/**
 * A page's header or footer area in the page layout: the part (kind 1024) that holds the header's
 * or footer's paragraph parts, under its section (NodeWriter writes it as "header" or "footer" with
 * its rectangle).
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

    // Stand-in: LayoutBox3 asks whether the box draws gridlines; no file says a header or footer part does (BorderNode and TransformedAxis give false).
    @Override
    public boolean hasGridlines() { return false; }

    // Stand-ins for the rest of LayoutBox3's and Part's abstract members (BorderNode gives the same neutral values); no file gives them for this part.
    @Override public int computeStableId() { return 0; }
    @Override public Part nextInFlow() { return null; }
    @Override public int getHeight() { return 0; }
    @Override public int getWidth() { return 0; }
    @Override public void setHeight(int height) { }
    @Override public void setWidth(int width) { }
    @Override public boolean invalidateStage(int stage) { return false; }
}
