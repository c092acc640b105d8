package app.layout;

// Stand-in in part: reads the children of a table element and the body of a note for the ODF importer (TableCellParser, OdfTextImporter); the note-body reader is not shown, so a note body is not read (false, so the caller skips the element). Of an element's children readChildren reads the paragraphs and tables.
public final class TableUtils {
    private TableUtils() {
    }

    public static boolean handleNoteBody(OdfDocumentReader reader, NoteNode note, ListState state, String elementName) {
        return false;
    }

    // Reads the named element's children into parent: a text:p or text:h through OdfTextImporter.startParagraph, as
    // the note-body loop (OdfTextImporter, elements 20-21) hands them on, a table:table (23) through readTable; the
    // other blocks are skipped (not read here).
    public static void readChildren(OdfDocumentReader reader, String elementName, ParentNode parent) {
        app.codec.XmlPullReader xml = reader.xmlReader;
        while (xml.nextChild(elementName, 0)) {
            String name = xml.getLocalName();
            int index = OdfTextImporter.textElementNames.indexOf(name);
            if (index == 20 || index == 21) {
                OdfTextImporter.startParagraph(reader, name, parent);
            } else if (index == 23) {
                readTable(reader, parent);
            }
        }
    }

    /**
     * Reads the table:table at the reader (ODF 1.2 9.1) into a table node appended to parent, built as the RTF reader
     * builds one (NodeCursor: a TableNode, an ElementNode per row, the row's CellNodes): its rows, also those inside
     * table:table-header-rows, table:table-rows and table:table-row-group, go into a ChildBoxList (readRows), each
     * cell read by TableCellParser.readTableCell, which makes the cell's node and reads its content. Columns and the
     * table, row and column styles are not read.
     */
    static void readTable(OdfDocumentReader reader, ParentNode parent) {
        ChildBoxList table = new ChildBoxList(null);
        readRows(reader, "table", table);
        TableNode node = new TableNode(reader.documentModel);
        parent.insertChildAt(node, parent.lastChild, true);
        for (SectionData row : table) {
            ElementNode rowNode = new ElementNode(reader.documentModel);
            node.appendChild(rowNode);
            for (CellState cell : row.cells) {
                // a spanned cell's placeholders (TableCellParser) have no node
                if (cell.node != null) rowNode.appendChild(cell.node);
            }
        }
    }

    /** Reads the table rows inside the named element into table; a row's table:default-cell-style-name is the name its cells without a style take. */
    private static void readRows(OdfDocumentReader reader, String elementName, ChildBoxList table) {
        app.codec.XmlPullReader xml = reader.xmlReader;
        while (xml.nextChild(elementName, 0)) {
            String name = xml.getLocalName();
            if ("table-header-rows".equals(name) || "table-rows".equals(name) || "table-row-group".equals(name)) {
                readRows(reader, name, table);
            } else if ("table-row".equals(name)) {
                SectionData row = new SectionData();
                row.name = ValueParser.decodeStyleName(xml.getAttribute("default-cell-style-name", null));
                table.items.add(row);
                while (xml.nextChild("table-row", 0)) {
                    if ("table-cell".equals(xml.getLocalName()) || "covered-table-cell".equals(xml.getLocalName())) {
                        TableCellParser.readTableCell(reader, table, row, "covered-table-cell".equals(xml.getLocalName()));
                    }
                }
            }
        }
    }
}
