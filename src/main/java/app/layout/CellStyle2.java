package app.layout;

/**
 * The layout properties of an extended-chart series (cx:layoutPr) by slot, as the chart writer reads them: 0 the
 * parent label layout, 1 the region label layout, 2 to 6 the visibility flags (connector lines, mean line, mean
 * marker, non-outliers, outliers), 7 aggregation, 8 the binning (ValueTable), 10 the quartile method, 11 the
 * subtotal indexes, 12 the extensions. Nothing set means no layoutPr.
 */
public class CellStyle2 {
    public StyleMap props = new StyleStore();

    /** The value set in that slot, or null. */
    public Object get(int slot) {
        return this.props.resolve(slot);
    }

    public void set(int slot, Object value) {
        ((StyleStore) this.props).put(slot, value);
    }
}
