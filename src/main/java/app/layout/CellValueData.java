package app.layout;

/**
 * What a node kind of a laid-out text block keeps beside its packed size (NumericCellValue.data), with the one member
 * its caller uses: the quinary slot, whose layout ShapeRunNode.buildLayout reuses for a node of type 33. A written type.
 */
public class CellValueData {
    // Stand-in: no file fills the slot; a fresh one, since ShapeRunNode asks it for its layout at once.
    public CellValueLayout quinary = new CellValueLayout();
}
