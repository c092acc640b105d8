/*
 * A row whose value is its one-based position, so row 0 reports 1.0, and whose items are labels
 * where they are present.
 */
package app.layout;

public final class IndexedSeries extends DataRow {


	@Override
	public final double getValue() {
		return index + 1;
	}

	@Override
	public final String getText() {
		return (String) labels.get(0);
	}

	@Override
	public final DataCell getItem(int index) {
		// An out-of-range or null label falls back to a number cell holding the row's one-based
		// position.
		if (index < 0 || index >= labels.size() || labels.get(index) == null) {
			return new NumberToken(this.index, (this.index + 1));
		} else {
			return new LabelledValue(this.index, (String) labels.get(index));
		}
	}

	@Override
	public final float getFloatValue() {
		return (float) ((double) (index + 1));
	}

	public IndexedSeries(int row) {
		super(row, 3);
	}

	@Override
	public final boolean isValid() {
		return false;
	}

}
