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

    // Stand-in: reads a section's data from the input at the level (SectionWriter); the record reader is not here.
    public static SectionData read(app.codec.BinaryInput input, boolean full, int level) { return null; }
}
