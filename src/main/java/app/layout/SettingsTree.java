package app.layout;

import java.util.ArrayList;

/** The named compatibility settings of a document, in the order they were added. */
public class SettingsTree {
    public ArrayList<SettingEntry> entries = new ArrayList<>();

    public void addSetting(SettingEntry entry) {
        entries.add(entry);
    }

    /** The first setting of that name, or null. */
    public SettingEntry getSetting(String name) {
        for (SettingEntry entry : entries) {
            if (entry.name.equals(name)) return entry;
        }
        return null;
    }
}
