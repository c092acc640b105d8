/*
 * Measures an element's layout box into a fresh LineMetrics, taking start and extent from the box
 * edges, deriving a width, and marking any nonzero start as an indent.
 */
package app.layout;

import app.codec.MathUtil;

public final class LineMetrics {

    public boolean isValid;

    public double start;
    public double extent;
    public double width;
    public double clampedWidth;
    public boolean isEmpty;
    public boolean hasIndent;

    /** Collect metrics of line or box based on layout box of the given element. */
    public static LineMetrics fromRecord(ElementContext element) {
        TextBoxMetrics layoutBox = TextBoxMetrics.measure(element, 1);
        LineMetrics metrics = new LineMetrics();
        metrics.hasIndent = !MathUtil.isZero(metrics.start = layoutBox.left);
        metrics.width = layoutBox.left - layoutBox.right - layoutBox.width;
        // A negative width is clamped to zero, so a width of -4 gives clampedWidth 0.
        metrics.clampedWidth = metrics.width > 0 ? metrics.width : 0;
        metrics.isValid = true;
        metrics.isEmpty = !MathUtil.isZero(metrics.extent = layoutBox.top - layoutBox.left);
        return metrics;
    }
}
