package app.layout;

import app.codec.DocumentSource;

/**
 * A slot of CellValueData (its quinary), with the one member its caller uses: the layout already built for the
 * content, which ShapeRunNode.buildLayout returns for a node of type 33. A written type.
 */
public class CellValueLayout {
    // Stand-in: no file shows which built layout the slot holds (NumericCellValue's own block, TextTreeBuilder's, keeps its graphics as a DocumentSource, but no line links the two); null, which buildLayout returns as it is.
    public DocumentSource getLayout() {
        return null;
    }
}
