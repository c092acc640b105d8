/*
 * Reads one ODF table cell element from the pull reader into a row. For a covered cell, attributes
 * and children are only reported as unsupported or unexpected, and nothing is added. A normal cell
 * gathers its value and span attributes and takes its style from its own style name, or else the
 * row's name. It copies that style's properties and reads child content into a new CellNode. The
 * cell is then appended, followed by horizontal-merge placeholders for spanned columns.
 */
package app.layout;

import app.codec.ContentTypeTable;
import app.codec.StringUtil;
import app.codec.XmlPullReader;
import app.util.CollectionUtil;

public final class TableCellParser {
	/**
	 * Position selects the switch case: indexes 0-17 are attribute names (style-name through
	 * number-matrix-rows-spanned), 18-55 child element names (scene through user-index), so
	 * reordering breaks the cases below.
	 */
	public static final ContentTypeTable tableChildNames = new ContentTypeTable("style-name", "boolean-value",
			"currency", "date-value", "string-value", "time-value", "value", "value-type", "content-validation-name",
			"formula", "number-columns-repeated", "protect", "protected", "id", "number-columns-spanned",
			"number-rows-spanned", "number-matrix-columns-spanned", "number-matrix-rows-spanned", "scene", "a",
			"caption", "circle", "connector", "control", "custom-shape", "ellipse", "frame", "g", "line", "measure",
			"page-thumbnail", "path", "polygon", "polyline", "rect", "regular-polygon", "annotation", "cell-range-source",
			"detective", "table", "alphabetical-index", "bibliography", "change", "change-end", "change-start", "h",
			"illustration-index", "list", "numbered-paragraph", "object-index", "p", "section", "soft-page-break",
			"table-index", "table-of-content", "user-index");

	public static void readTableCell(OdfDocumentReader docReader, ChildBoxList table, SectionData row, boolean isCovered) {
		if (isCovered) {
			XmlPullReader x = docReader.xmlReader;
			while (x.nextAttribute()) {
				// Covered cells accept attributes 0-13 only; the span attributes 14-17 count as
				// unexpected here.
				switch (tableChildNames.indexOf(x.getLocalName())) {
				case 0:
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 6:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
					docReader.reportUnsupportedElement(256, false, "table:covered-table-cell");
					continue;
				default:
					docReader.reportUnexpectedTag("table:covered-table-cell", x.getLocalName());
					continue;
				}
			}
			XmlPullReader x2 = docReader.xmlReader;
			x2.resetAttributes();
			// Every recognized child (18-55) of a covered cell is reported, not read.
			while (x2.nextChild("covered-table-cell", 0)) {
				switch (tableChildNames.indexOf(x2.getLocalName())) {
				case 18:
				case 19:
				case 20:
				case 21:
				case 22:
				case 23:
				case 24:
				case 25:
				case 26:
				case 27:
				case 28:
				case 29:
				case 30:
				case 31:
				case 32:
				case 33:
				case 34:
				case 35:
				case 36:
				case 37:
				case 38:
				case 39:
				case 40:
				case 41:
				case 42:
				case 43:
				case 44:
				case 45:
				case 46:
				case 47:
				case 48:
				case 49:
				case 50:
				case 51:
				case 52:
				case 53:
				case 54:
				case 55:
					docReader.reportUnsupportedElement(1, true, "table:covered-table-cell");
					continue;
				default:
					docReader.reportUnexpectedTag("table:covered-table-cell", x2.getLocalName());
					continue;
				}
			}
			return;
		}
		CellState cn = new CellState();
		cn.node = new CellNode(docReader.documentModel);
		docReader.currentStyleName = null;
		XmlReader2 f = docReader.xmlReader;
		while (f.nextAttribute()) {
			// Only attributes that readStyleName does not consume reach the switch.
			if (!docReader.readStyleName(f)) {
				switch (tableChildNames.indexOf(f.getLocalName())) {
				case 1:
				case 2:
				case 3:
				case 4:
				case 5:
				case 7:
				case 8:
				case 9:
				case 10:
				case 11:
				case 12:
				case 13:
				case 16:
				case 17:
					docReader.reportUnsupportedElement(256, false, "table:table-cell");
					continue;
				case 6:
					cn.value = f.getValue();
					continue;
				case 14:
					cn.columnsSpanned = f.getIntValue();
					// Horizontal and vertical merge 1 marks the cell that starts a span; the
					// placeholders below use 2.
					cn.horizontalMerge = 1;
					continue;
				case 15:
					cn.rowsSpanned = f.getIntValue();
					cn.verticalMerge = 1;
					continue;
				default:
					docReader.reportUnexpectedTag("table:table-cell", f.getLocalName());
					continue;
				}
			}
		}
		// An empty or missing style name falls back to the row's name.
		if (!StringUtil.hasText(docReader.currentStyleName)) {
			docReader.currentStyleName = row.name;
		}
		ExtendedItem stl = (ExtendedItem) docReader.tableContext.lookup(docReader.currentStyleName, "table-cell",
				docReader.searchAutoStyles, true);
		if (stl != null) {
			AttributeMap as = stl.style;
			if (as != null) {
				as.copyTo(cn.node.properties, null);
			}
		}
		ParentNode pn = cn.node;
		XmlPullReader xml = docReader.xmlReader;
		xml.resetAttributes();
		TableUtils.readChildren(docReader, xml.getLocalName(), pn);
		// Below root level, a trailing ElementContext child loses paragraph format attribute 1220.
		if (pn.getLastChild() instanceof ElementContext && !docReader.isRootLevel) {
			((ElementContext) pn.getLastChild()).paragraphFormat.remove(1220);
		}
		CollectionUtil.add(row.cells, cn);
		int maxColIdx = table.bounds.getCount();
		// spanned columns get placeholder cells, as far as the table has columns
		int c3 = 1;
		while (c3 < cn.columnsSpanned) {
			if (row.getChildCount() >= maxColIdx)
				break;
			CellState placeholder = new CellState();
			placeholder.horizontalMerge = 2;
			placeholder.verticalMerge = cn.verticalMerge;
			placeholder.columnsSpanned = cn.columnsSpanned;
			placeholder.rowsSpanned = cn.rowsSpanned;
			CollectionUtil.add(row.cells, placeholder);
			++c3;
		}
	}

}
