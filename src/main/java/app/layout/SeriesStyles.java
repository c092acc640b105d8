// Stand-in: a series' shape styles by point index, which ArcPainter reads (Series.styles.forIndex) to style each arc
// of a pie or doughnut series; no file fills or names the table, so it holds no style.
package app.layout;

public final class SeriesStyles {

    // Stand-in: would give the style of the point at the index; no file shows where those styles come from. None.
    public LabelStyle forIndex(int index) {
        return null;
    }
}
