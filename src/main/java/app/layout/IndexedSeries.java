package app.layout;

public final class IndexedSeries extends DataRow {


	@Override
	public final double numericValue() {
		// Both the value and the size are the 1-based position: row 0 gives 1.
		return position + 1;
	}

	@Override
	public final String getLabel() {
		return (String) labels.get(0);
	}

	@Override
	public final DataCell getItem(int index) {
		// An out-of-range index or a null label yields a numeric item instead of a label.
		if (index < 0 || index >= labels.size() || labels.get(index) == null) {
			return new NumberToken(position, (position + 1));
		} else {
			return new LabelledValue(position, (String) labels.get(index));
		}
	}

	@Override
	public final float getSize() {
		return (float) ((double) (position + 1));
	}

	public IndexedSeries(int row) {
		super(row, 3);
	}

	@Override
	public final boolean isHidden() {
		return false;
	}

}
