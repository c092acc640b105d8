// Result type of TableContextLayout.flags, written from its caller TextRunAdjuster (with the flag off and no custom
// styles it works out the head cell's extra offset).
package app.layout;

public class TableLayoutFlags {
    // Stand-in: whether the flag is set; no file sets or shows it, so false.
    public boolean isFlagged() {
        return false;
    }
}
