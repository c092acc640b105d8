// Stand-in: the style of a page-layout box (LayoutBox3.getStyle), as ReferenceFilter reads it: boxes of kinds 16 and
// 2048 pass its tag filter only when visible. No file builds a box's style or shows what makes it visible, so it is not.
package app.layout;

public class LayoutBoxStyle implements PartStyle {
    public boolean isVisible() {
        return false;
    }

    // Stand-in: whether the box's text runs vertically (LabelUtil trims frames only in horizontal cells, 4400) is not
    // kept; not vertical.
    public boolean isVertical() {
        return false;
    }

    // Stand-in: whether the style is a root one (PartStyle) is not kept; false.
    public boolean isRoot() {
        return false;
    }
}
