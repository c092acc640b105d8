package app.layout;

import java.util.ArrayList;

/** A table of named entries (ValueCollection walks its entries in order and converts the values of the active wildcard ones). */
public class EntryTable {
    public final ArrayList<TableEntry> entries = new ArrayList<>();
}
