/*
 * Builds a row's grid description from its properties and cells. It records a leading span (grid
 * before), a trailing span (grid after), the list of cell spans with horizontally merged cells
 * folded together, and the total grid width. When the row gives no trailing type, the trailing
 * span comes from attribute 5110 on the row. The constructor always writes the trailing span back
 * to that attribute. Equality and the hash cover both outer spans, the width and the cells in
 * order.
 */
package app.layout;

import app.codec.BitArrays;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Objects;

public final class TableGridBuilder {
	public int gridWidth;
	public ArrayList<CellSpan> cells = new ArrayList<>();
	public CellSpan firstColumn;
	public CellSpan lastColumn;

	public TableGridBuilder(ElementNode row, boolean format) {
		Objects.requireNonNull(row, "row");
		RowProperties props = row.state;
		LengthOrPercent borderValue = LengthOrPercent
				.fromCode(format ? (int) props.getAttribute(4251) : props.getLeadingType());

		firstColumn = new CellSpan(props.getGridBefore(), borderValue);
		gridWidth = firstColumn.span;

		int lastColumnSpan = props.getTrailingType();
		// Trailing type 0 gives no width code, so the span and width stored on the row earlier are
		// used, or grid-after with the default width.
		if (lastColumnSpan == 0) {
			StyleKey oldCell = (StyleKey) row.state.getAttribute(5110);
			if (oldCell != null) {
				lastColumn = new CellSpan(oldCell.id, oldCell.payload);
			} else {
				lastColumn = new CellSpan(props.getGridAfter(), LengthOrPercent.DEFAULT);
			}
		} else {
			LengthOrPercent lastBorderValue = LengthOrPercent.fromCode(lastColumnSpan);
			lastColumn = new CellSpan(props.getGridAfter(), lastBorderValue);
		}

		CellSpan lastCell = null;
		ElementIterator cellElements = new ElementIterator<>(row.getRenderer());
		while (cellElements.hasNext()) {
			CellNode cell = (CellNode) cellElements.next();
			CellProperties cp = cell.properties;
			// A zero span is allowed only for a continuation cell (merge 2) while a merge is
			// running; any other zero-span cell aborts the build.
			if (cp.getGridSpan() == 0 && (cp.getHorizontalMerge() != 2 || lastCell == null)) {
				throw new DocumentStateException("A cell with grid span zero is found, grid calculation aborted.");
			}

			// Every cell's span counts toward the width, merged or not: grid before 1 and cells
			// spanning 2, 1 and 3 give a width of 7.
			gridWidth += cp.getGridSpan();
			switch (cp.getHorizontalMerge()) {
				case 0:
					BitmapUtils.addItem(cells, new CellSpan(cell));
					// An unmerged cell ends any running merge.
					lastCell = null;
					break;
				case 1:
					lastCell = new CellSpan(cell);
					BitmapUtils.addItem(cells, lastCell);
					break;
				// A continuation widens the running merge cell by its own span, so a merge cell of
				// span 2 followed by a continuation of 1 becomes span 3. With no running merge,
				// the continuation stands as its own cell.
				case 2:
					if (lastCell != null) {
						lastCell.setSpan(lastCell.span + cp.getGridSpan());
					} else {
						BitmapUtils.addItem(cells, new CellSpan(cell));
					}
					break;
				default:
					throw new IllegalStateException("Unexpected cell merge type.");
			}
		}

		row.state.setAttribute(5110, new StyleKey(lastColumn.span, lastColumn.width));
	}

	@Override
	public final boolean equals(Object other) {
		if (BitArrays.isSameRef(null, other)) {
			return false;
		} else if (BitArrays.isSameRef(this, other)) {
			return true;
		} else if (other.getClass() != TableGridBuilder.class) {
			return false;
		} else {
			TableGridBuilder that = (TableGridBuilder) other;
			if (!BitArrays.equalsNullSafe(this.firstColumn, that.firstColumn)
					|| !BitArrays.equalsNullSafe(this.lastColumn, that.lastColumn)) {
				return false;
			} else if (this.gridWidth != that.gridWidth) {
				return false;
			} else if (this.cells.size() != that.cells.size()) {
				return false;
			} else {
				for (int i = 0; i < this.cells.size(); ++i) {
					if (!BitArrays.equalsNullSafe(this.cells.get(i), that.cells.get(i))) {
						return false;
					}
				}

				return true;
			}
		}
	}

	@Override
	public final int hashCode() {
		int hash = 0;
		if (firstColumn != null) {
			hash = firstColumn.hashCode();
		}

		if (lastColumn != null) {
			// Each further part is folded in as hash times 397 XOR its hash; null outer spans are
			// skipped.
			hash = hash * 397 ^ lastColumn.hashCode();
		}

		for (CellSpan cell : cells) {
			hash = hash * 397 ^ cell.hashCode();
		}

		return hash;
	}
}
