package app.layout;

/** A document's settings as EditRange keeps them: the layout settings a layout build requires, and a copy for a cloned document. */
public class SettingsStore implements Cloneable {
    // Stand-in: EditRange requires the layout settings at every layout build and save (buildLayout, saveDocument) and no file sets
    // them or reads a member of them, so the store makes them itself; their members are not shown.
    public Object layoutSettings = new Object();

    public SettingsStore copy() {
        try {
            return (SettingsStore) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
