// Stand-in: the style of a page-layout box (LayoutBox3.getStyle), as ReferenceFilter reads it: boxes of kinds 16 and
// 2048 pass its tag filter only when visible. No file builds a box's style or shows what makes it visible, so it is not.
package app.layout;

public class LayoutBoxStyle implements PartStyle {
    public boolean isVisible() {
        return false;
    }

    // Stand-in: whether the box's text runs vertically (LabelUtil trims a table cell's frames only when it does not); no
    // file shows it, so not vertical.
    public boolean isVertical() {
        return false;
    }
}
