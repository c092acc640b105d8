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

    /**
     * Reads a binary Word paragraph's PapxInFkp at the input's position (SectionWriter: where a PapxFkp's BxPap
     * points, its offset byte x 2 from the page start; [MS-DOC]): a byte cb, and when it is 0 a second byte cb',
     * then a GrpPrlAndIstd of 2 x cb - 1 bytes (2 x cb' after a 0): a 2-byte istd and a grpprl. Each property
     * modifier is a sprm and its operand, walked by PropertyValue.readModifiers (sprmTDefTable's sized by its cb). Kept:
     * sprmPFInTable (0x2416) as inTable and sprmPFTtp (0x2417) as rowEnd, each on when its operand is 1. The istd
     * and other modifiers are read past (the load reads no styles). No caller passes full false; level, the FIB's
     * version, is not read: the modifiers are Word 97's, as for the CHPX.
     */
    public static SectionData read(app.codec.BinaryInput input, boolean full, int level) {
        SectionData paragraph = new SectionData();
        int size = input.readUnsignedByte();
        size = size != 0 ? 2 * size - 1 : 2 * input.readUnsignedByte();
        input.stream.seek(2, 1);
        PropertyValue.readModifiers(input, size - 2, (sprm, operand) -> {
            if (sprm != 0x2416 && sprm != 0x2417) {
                return false;
            }
            boolean on = input.readUnsignedByte() == 1;
            if (sprm == 0x2416) {
                paragraph.inTable = on;
            } else {
                paragraph.rowEnd = on;
            }
            return true;
        });
        return paragraph;
    }
}
