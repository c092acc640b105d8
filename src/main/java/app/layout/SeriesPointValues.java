// Stand-in: result type of Series.getDisplayValues() and Series.getFormattedValues(), written from its caller DataLabel (getItem(pointIndex) handed on as a DataCell); no file gives where the values come from.
package app.layout;

public final class SeriesPointValues {
    // Stand-in: no values are kept; none.
    public DataCell getItem(int index) {
        return null;
    }
}
