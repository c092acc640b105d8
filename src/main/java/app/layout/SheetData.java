package app.layout;

// Result type of EvalState.sheet, written from its caller: RowIndexHandler reads sheet.rowMap.lookup.get(row) and pushes the value found as an IndexValue.
public class SheetData {
    public SheetRowMap rowMap = new SheetRowMap();
}
