// Stand-in: the attributes of a table row box (TableRowNode.getAttributes; LayoutBox.updateVisibility hides the row's cells when they say hidden); no file keeps them, so NONE is not hidden and the row's visibility follows its frames alone.
package app.layout;

public final class RowAttributes implements PartStyle {
    public static final RowAttributes NONE = new RowAttributes();

    public boolean isHidden() {
        return false;
    }

    // Stand-in: whether the row's text runs vertically (PartStyle, LabelUtil's box splitting) is not kept; false.
    public boolean isVertical() {
        return false;
    }

    // Stand-in: whether the attributes are a root style (PartStyle) is not kept; false.
    public boolean isRoot() {
        return false;
    }
}
