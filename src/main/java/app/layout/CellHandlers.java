// Stand-in in part: parse reads the trPr children whose keys a file shows (trHeight, tblHeader); the others are passed over.
package app.layout;

public final class CellHandlers {
    private CellHandlers() {
    }

    /** The trPr children read (ECMA-376 names); a name's position is its case in parse. */
    public static final app.codec.ContentTypeTable ROW_PROPERTY_NAMES = new app.codec.ContentTypeTable("trHeight", "tblHeader");

    /**
     * Reads the w:trPr at the reader (TableElementParser case 1) into the row's properties, under the keys the binary
     * Word table writer (ChartWriter) writes them from: the height as a LineSpacing under 4120 (writeLineOffset:
     * sprmTDyaRowHeight, exact negated), its hRule read by KeywordMapper.parseWrapMode into the LineSpacing types
     * (exact 1, atLeast 0, auto 2); the header flag as a Boolean under 4040 (sprmTTableHeader; TableStyleApplier and
     * ElementNode read it as one). cantSplit is passed over: ChartWriter writes 4360 as sprmTFCantSplit while
     * StyleImporter stores fo:keep-together="always" there as false, so the files disagree on its sense.
     */
    public static void parse(RowProperties rowProperties, ReadContext context) {
        XmlReader reader = context.getReader();
        while (reader.nextChild("trPr", 0)) {
            switch (ROW_PROPERTY_NAMES.indexOf(reader.getLocalName())) {
                case 0:
                    rowProperties.set(4120, new LineSpacing(KeywordMapper.parseWrapMode(reader.getAttribute("hRule", null)), reader.getIntAttr("val", 0)));
                    break;
                case 1:
                    rowProperties.set(4040, ((ColorValue2) reader.readOnOff()).getValue());
                    break;
                default:
                    break;
            }
        }
    }
}
