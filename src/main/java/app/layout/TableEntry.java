package app.layout;

/** A named entry of an EntryTable (ValueCollection yields the values of the active entries whose name matches the wildcard). ValueCollection also reads entry.value.evaluate(boolean). */
public class TableEntry {
    public String name;
    public boolean active;

    public boolean isActive() {
        return this.active;
    }

    public EntryValue value;
}
