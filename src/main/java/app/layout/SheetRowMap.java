package app.layout;

import java.util.HashMap;
import java.util.Map;

// Result type of SheetData.rowMap, written from its caller: RowIndexHandler reads lookup.get(row) (an int key) for the value of a row.
public class SheetRowMap {
    public final Map<Integer, Object> lookup = new HashMap<>();
}
