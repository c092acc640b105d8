package app.codec;

import java.util.HashMap;

/** A fixed table of names: maps a name to its position in the list it was built with (-1 for an unknown name). */
public class ContentTypeTable {
    private final String[] names;
    private final HashMap<String, Integer> index = new HashMap<>();

    public ContentTypeTable(String... names) {
        this.names = names;
        for (int i = names.length - 1; i >= 0; i--) index.put(names[i], i);
    }

    public int indexOf(String name) {
        Integer i = name == null ? null : index.get(name);
        return i == null ? -1 : i;
    }

    public int indexOfKey(String name) { return indexOf(name); }
    public int lookupIndex(String name) { return indexOf(name); }
    public int matchIndex(String name) { return indexOf(name); }
    public int getIndex(String name) { return indexOf(name); }
    public int lookup(String name) { return indexOf(name); }
    public String get(int i) { return names[i]; }
    public int size() { return names.length; }
    /** Whether the name is in the table (GraphicFrameParser tests an element's local name so). */
    public boolean contains(String name) { return indexOf(name) >= 0; }
}
