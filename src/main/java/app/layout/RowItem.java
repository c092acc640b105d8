package app.layout;

/**
 * An entry of a container node's entries as LabelUtil.processNodeTree walks them: an enabled entry whose
 * owner has font data gets its fonts resolved. LayoutFlags walks the same entries for their attributes
 * (ItemEntry), reading the heading fonts.
 */
public class RowItem extends ItemEntry {
    public boolean enabled;
    public Owner owner;

    /** The item's owner: the font data its fonts are resolved from. */
    public interface Owner {
        LayoutSettings getFontData();
    }

    public boolean isEnabled() {
        return enabled;
    }

    public Owner getOwner() {
        return owner;
    }
}
