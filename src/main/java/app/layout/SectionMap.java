package app.layout;

import app.codec.IndexSet;
import java.util.HashMap;

/** The section properties read from a binary Word file, by key, and the indexes they were loaded at. */
public final class SectionMap {
    public IndexSet indexes = new IndexSet();
    public HashMap<Integer, SectionData> sections = new HashMap<>();

    public void put(int key, SectionData section) {
        sections.put(key, section);
    }
}
