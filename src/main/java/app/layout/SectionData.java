package app.layout;

import java.util.ArrayList;

public final class SectionData {
  public String name;

  public TableRowStyle style;

  public ArrayList<CellState> cells = new ArrayList<>();

  public RowProperties properties = new RowProperties();

  public final int getChildCount() {
    return this.cells.size();
  }

  public final CellState getChild(int index) {
    return this.cells.get(index);
  }

  public int level = 1;

    /** sprmPFInTable (0x2416) = 1 in the paragraph's PAPX (read): the paragraph lies in a table. */
    public boolean inTable;

    /** sprmPFTtp (0x2417) = 1 in the paragraph's PAPX (read): the paragraph ends a table row, its 0x07 the row mark. */
    public boolean rowEnd;

    /** sprmTTableHeader (0x3404) in a row end's PAPX (read): the row is a header row; null without one. */
    public Boolean header;

    /**
     * sprmTDyaRowHeight (0x9407) in a row end's PAPX (read): the row's height in twips as a LineSpacing, exact (type 1)
     * when the operand is negative, its value the operand's absolute value, else at least (0), a 0 auto (LineSpacing
     * makes 0 type 2), as ChartWriter.writeLineOffset writes it from 4120 and CellHandlers reads w:trHeight; null without one.
     */
    public LineSpacing height;

    /** sprmTDefTable (0xD608) in a row end's PAPX (read): its rgdxaCenter, the itcMac + 1 cell edges in twips; null without one. */
    public int[] cellEdges;

    /** The same sprmTDefTable's TC80s (read): each cell's preferred width, its tcgrf's ftsWidth (bits 9-11) as the type and its wWidth as the value; null without one. */
    public LengthOrPercent[] cellWidths;

    /**
     * The paragraph's own properties from its PAPX (read), under the paragraph format keys (Layout) that
     * CssStyleBuilder and FormattingDescriber read: the alignment (1020: 0 left, 1 centre, 2 right, 3 justify,
     * 4 distributed, as [MS-DOC] Jc 0 to 4), the left (1160) and right (1150) indents, the first-line indent (1170,
     * negative for a hanging one) and the space before (1200) and after (1220), in twips, and the keep lines together
     * (1040), keep with next (1050) and page break before (1060) flags.
     */
    public Layout format = new Layout();

    /** The paragraph's style, its PAPX's istd (read): an index into the style sheet (WordReadState.styles); 0 without a PAPX. */
    public int istd;

    /**
     * Reads a binary Word paragraph's PapxInFkp at the input's position (SectionWriter: where a PapxFkp's BxPap
     * points, its offset byte x 2 from the page start; [MS-DOC]): a byte cb, and when it is 0 a second byte cb',
     * then a GrpPrlAndIstd of 2 x cb - 1 bytes (2 x cb' after a 0): a 2-byte istd and a grpprl. Each property
     * modifier is a sprm and its operand, walked by PropertyValue.readModifiers (sprmTDefTable's sized by its cb). Kept:
     * sprmPFInTable (0x2416) as inTable, sprmPFTtp (0x2417) as rowEnd and sprmTTableHeader (0x3404) as header, each on when its operand is 1; sprmTDefTable's
     * cell edges (0xD608: itcMac, then itcMac + 1 rgdxaCenter) as cellEdges, and each of its TC80s' ftsWidth and wWidth as cellWidths; into format
     * (formatKey) sprmPJc80 and sprmPJc's Jc (0x2403, 0x2461; 5 and up, the kashida and Thai kinds, read past), and
     * the signed twips of sprmPDxaLeft80/sprmPDxaLeft (0x840F, 0x845E), sprmPDxaRight80/sprmPDxaRight (0x840E,
     * 0x845D), sprmPDxaLeft180/sprmPDxaLeft1 (0x8411, 0x8460), sprmPDyaBefore (0xA413) and sprmPDyaAfter (0xA414);
     * of two forms of one property the later in the grpprl is kept. sprmPFKeep, sprmPFKeepFollow and
     * sprmPFPageBreakBefore (0x2405, 0x2406, 0x2407) go into format as Booleans under 1040, 1050 and 1060 (flagKey). The paragraph's list goes into format as the
     * other list readers keep it (ListTable.getListLevel): sprmPIlfo's (0x460B) ilfo under 1120, the id of the list
     * WordReadState.readLists makes of the ilfo-th LFO (0 no list; the negative ones, 0xF801 and up, read past), and
     * sprmPIlvl's (0x260A) level under 1110. The istd is kept as istd, and in format as the paragraph's style id
     * (1000, the document style of that id: WordReadState.readStyles); other modifiers are read past. No caller
     * passes full false; level, the FIB's version, is not read: the modifiers are Word 97's, as for the CHPX.
     */
    public static SectionData read(app.codec.BinaryInput input, boolean full, int level) {
        int size = input.readUnsignedByte();
        size = size != 0 ? 2 * size - 1 : 2 * input.readUnsignedByte();
        SectionData paragraph = read(input, size, new Layout());
        paragraph.format.setProperty(1000, paragraph.istd);
        return paragraph;
    }

    /**
     * Reads a GrpPrlAndIstd of size bytes (a PapxInFkp's, read; or a paragraph style's UpxPapx,
     * WordReadState.readStyles) into format, as read tells: its istd kept as istd, its properties put into format.
     */
    static SectionData read(app.codec.BinaryInput input, int size, Layout format) {
        SectionData paragraph = new SectionData();
        paragraph.format = format;
        paragraph.istd = input.readUnsignedShort();
        PropertyValue.readModifiers(input, size - 2, (sprm, operand) -> {
            int key = formatKey(sprm);
            if (key == 1020) {
                int jc = input.readUnsignedByte();
                if (jc < 5) {
                    paragraph.format.setProperty(key, jc);
                }
                return true;
            } else if (key != 0) {
                paragraph.format.setProperty(key, (int) input.readShort());
                return true;
            }
            int flag = flagKey(sprm);
            if (flag != 0) {
                paragraph.format.setProperty(flag, input.readUnsignedByte() == 1);
                return true;
            }
            if (sprm == 0x260A) {
                paragraph.format.setProperty(1110, input.readUnsignedByte());
                return true;
            } else if (sprm == 0x460B) {
                int ilfo = input.readShort();
                if (ilfo >= 0) {
                    paragraph.format.setProperty(1120, ilfo);
                }
                return true;
            }
            if (sprm == 0xD608) {
                paragraph.cellEdges = new int[input.readUnsignedByte() + 1];
                for (int i = 0; i < paragraph.cellEdges.length; i++) paragraph.cellEdges[i] = input.readShort();
                paragraph.cellWidths = new LengthOrPercent[(operand - 1 - 2 * paragraph.cellEdges.length) / 20];
                for (int i = 0; i < paragraph.cellWidths.length; i++, input.stream.seek(16, 1)) paragraph.cellWidths[i] = new LengthOrPercent(input.readUnsignedShort() >> 9 & 7, input.readShort());
                input.stream.seek((operand - 1 - 2 * paragraph.cellEdges.length) % 20, 1);
                return true;
            }
            if (sprm == 0x9407) {
                int height = input.readShort();
                paragraph.height = new LineSpacing(height < 0 ? 1 : 0, Math.abs(height));
                return true;
            }
            if (sprm != 0x2416 && sprm != 0x2417 && sprm != 0x3404) {
                return false;
            }
            boolean on = input.readUnsignedByte() == 1;
            if (sprm == 0x2416) {
                paragraph.inTable = on;
            } else if (sprm == 0x3404) {
                paragraph.header = on;
            } else {
                paragraph.rowEnd = on;
            }
            return true;
        });
        return paragraph;
    }

    /**
     * The paragraph format key (format) that read keeps a Bool8 paragraph sprm ([MS-DOC]) under, as a Boolean (on when
     * its operand is 1), the keys FormattingDescriber names keep lines together, keep with next and page break before;
     * 0 for another sprm.
     */
    static int flagKey(int sprm) {
        return switch (sprm) {
            case 0x2405 -> 1040; // sprmPFKeep
            case 0x2406 -> 1050; // sprmPFKeepFollow
            case 0x2407 -> 1060; // sprmPFPageBreakBefore
            default -> 0;
        };
    }

    /** The paragraph format key (format) that read keeps a paragraph sprm ([MS-DOC]) under; 0 for another sprm. */
    static int formatKey(int sprm) {
        return switch (sprm) {
            case 0x2403, 0x2461 -> 1020; // sprmPJc80, sprmPJc
            case 0x840F, 0x845E -> 1160; // sprmPDxaLeft80, sprmPDxaLeft
            case 0x840E, 0x845D -> 1150; // sprmPDxaRight80, sprmPDxaRight
            case 0x8411, 0x8460 -> 1170; // sprmPDxaLeft180, sprmPDxaLeft1
            case 0xA413 -> 1200;         // sprmPDyaBefore
            case 0xA414 -> 1220;         // sprmPDyaAfter
            default -> 0;
        };
    }
}
