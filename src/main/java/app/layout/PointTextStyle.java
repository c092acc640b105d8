// Stand-in: the text-style entry of a diagram shape's style entry (ShapeStyle.textStyle; PageRenderer reads the layout node name from its source's store and looks its source's key up in the entry index); no file sets one, so the field stays null and PageRenderer takes its no-name, no-path branches.
package app.layout;

public final class PointTextStyle {
    public PointStyleSource source;
}
