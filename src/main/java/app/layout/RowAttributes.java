// Stand-in: the attributes of a table row box (LayoutBox2.getAttributes; LayoutBox.updateVisibility hides the row's cells when they say hidden); no file keeps them, so NONE is not hidden and the row's visibility follows its frames alone.
package app.layout;

public final class RowAttributes {
    public static final RowAttributes NONE = new RowAttributes();

    public boolean isHidden() {
        return false;
    }
}
