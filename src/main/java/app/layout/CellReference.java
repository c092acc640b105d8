/*
 * Locates a cell by zero-based column and row inside a table and converts between that position
 * and A1-style text. parse turns text such as "B12" into a reference, and getCell resolves the
 * reference against the table's current rows. The move methods shift the reference only to
 * positions that exist, and toString writes column letters followed by a one-based row. The fields
 * are public and mutable, so copy gives a separate position that still shares the same table.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.layout.support.CharTable;
import app.codec.DefaultRange;
import app.codec.RegexMatch;
import app.codec.MessageFormatter;
import java.util.Objects;

public final class CellReference implements Cloneable {

	/**
	 * Matches an optional one- or two-letter column followed by an optional row of up to five
	 * digits; group 1 is the column and group 2 is the row.
	 */
	public static DefaultRange cellPattern
			= new DefaultRange("^([A-Z]{1,2})?(\\d{1,5})?$", 66);
	public TableNode sheet;
	public int column;
	public int row;

	public CellReference(TableNode sheet, int column, int row) {
		this.sheet = sheet;
		this.column = column;
		this.row = row;
	}

	public CellReference(CellNode cell) {
		// getRow() is dereferenced here before rowIndexOf runs its null checks, so the cell must
		// have a row.
		this(cell.getRow().getParentTable(), cell.getColumnIndex(), rowIndexOf(cell));
	}

	// row index within its table, or -1 when the cell is detached
	private static int rowIndexOf(CellNode cell) {
		int row = -1;
		if (cell.getRow() != null) {
			ElementNode rowNode = cell.getRow();
			ParentNode parent = rowNode.getParentNode();
			if (parent != null) {
				row = parent.indexOfChild(rowNode);
			}
		}
		return row;
	}

	public static CellReference parse(TableNode sheet, String cellRef, int refRow) {
		RegexMatch match = cellPattern.match(cellRef);
		if (!match.success) {
			return null;
		} else {
			RegexMatch colMatch = match.groups().get(1);
			RegexMatch rowMatch = match.groups().get(2);
			int rowNum;
			if (colMatch.success && rowMatch.success) {
				rowNum = AlignmentUtil.tryParseInt(rowMatch.value);
				// Row text is one-based, so "B12" gives row 11; row text that fails to parse gives
				// null.
				return rowNum != Integer.MIN_VALUE
						? new CellReference(sheet,
								ColumnUtil.parseColumn(colMatch.value),
								rowNum - 1)
						: null;
			} else if (colMatch.success) {
				// Column-only text such as "C" keeps the caller's refRow as the row.
				return new CellReference(sheet, ColumnUtil.parseColumn(colMatch.value),
						refRow);
			} else {
				rowNum = AlignmentUtil.tryParseInt(rowMatch.value);
				return rowNum != Integer.MIN_VALUE
						? new CellReference(sheet, refRow, AlignmentUtil.parseInt(rowMatch.value) - 1)
						: null;
			}
		}
	}

	/**
	 * Checks against the table's current row count, so the answer changes as rows are added or
	 * removed.
	 */
	public final boolean isValidRow(int rowIndex) {
		return rowIndex >= 0
				&& rowIndex < this.sheet.getRows().getCount();
	}

	/**
	 * Each row bounds the column by its own cell count, so rows may differ in width.
	 */
	public final boolean isValidPosition(int rowIndex, int columnIndex) {
		return this.isValidRow(rowIndex)
				&& columnIndex >= 0
				&& columnIndex < this.sheet.getRows()
				.get(rowIndex)
				.getRenderer()
				.getCount();
	}

	public final CellNode getCell() {
		TableNode sheet = this.sheet;
		int column = this.column;
		int row = this.row;
		Objects.requireNonNull(sheet);
		CellNode cell = null;

		// An out-of-range row or column returns null rather than throwing.
		if (row >= 0) {
			try {
				if (row < sheet.getRows().getCount()) {
					CellList cells = sheet.getRows().get(row)
									.getRenderer();
					if (column >= 0
							&& column < cells.getCount()) {
						cell = cells.get(column);
					}
				}
			} catch (Exception e) {
				throw new RuntimeException(e);
			}
		}

		return cell;
	}

	public final boolean moveRowBy(int delta) {
		int newRow;
		// A negative column marks an invalid reference, which is never moved; when the move fails,
		// row stays unchanged.
		if (this.column < 0
				|| !this.isValidRow((newRow = this.row + delta))) {
			return false;
		} else {
			this.row = newRow;
			return true;
		}
	}

	public final boolean moveColumnBy(int deltaB) {
		try {
			if (this.column
					< 0) {
				return false;
			} else {
				int newColumn;
				if (!this.isValidPosition(this.row, (newColumn = this.column + deltaB))) {
					return false;
				} else {
					this.column = newColumn;
					return true;
				}
			}
		} catch (Exception e) {
			throw new RuntimeException(e);
		}
	}

	public final CellReference copy() {
		try {
			return (CellReference) this
					.clone();
		} catch (CloneNotSupportedException e) {
			throw new IllegalStateException(e);
		}
	}

	@Override
	public final String toString() {
		int column = this.column;
		CharTable letters = ColumnUtil.letters;
		String columnName;
		if (column < 0) {
			columnName = null;
		} else {
			// Letters are written right to left into a seven-character buffer, and only the
			// written tail is kept.
			StringBuilder builder = new StringBuilder("FXSHRXX");
			int i = 7;
			int m = column;

			while (m >= 0) {
				--i;
				builder.setCharAt(i,
						(char) (65 + m % 26));
				// Bijective base 26: column 25 gives Z, and column 26 gives AA (26 % 26 = 0 writes
				// A, then 26 / 26 - 1 = 0 writes A); column 27 gives AB.
				m = m / 26 - 1;
			}

			int end = 7;
			int life = end - i;
			columnName = builder.substring(i, i + life);
		}

if (columnName == null) {
    columnName = "!Invalid column name.";
}

// The row prints one-based, so column 1, row 0 prints "B1".
return MessageFormatter.format("{0}{1}", columnName, this.row + 1);
	}
}
