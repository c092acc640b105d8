package app.layout;

/** A document's settings as EditRange keeps them: the layout settings a layout build requires, and a copy for a cloned document. */
public class SettingsStore implements Cloneable {
    public Object layoutSettings;

    public SettingsStore copy() {
        try {
            return (SettingsStore) super.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }
}
