package app.layout;

/** A named entry of an EntryTable (ValueCollection yields the values of the active entries whose name matches the wildcard). ValueCollection also reads entry.value.evaluate(boolean); no caller names that value's type, so it is not written here. */
public class TableEntry {
    public String name;
    public boolean active;

    public boolean isActive() {
        return this.active;
    }
}
