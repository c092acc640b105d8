package app.codec;

import java.util.TreeMap;

/**
 * The parent-tree value of one page (key is its /StructParents): the structure element of each of its
 * marked-content sequences, by marked-content id.
 */
public class ParentTreeEntry {
    public final int key;
    public final TreeMap<Integer, PdfObject> items = new TreeMap<>();

    public ParentTreeEntry(int key) {
        this.key = key;
    }

    /** The elements as a PDF array indexed by marked-content id; an id with no element is null. */
    public String toArray() {
        StringBuilder array = new StringBuilder("[");
        int next = 0;
        for (java.util.Map.Entry<Integer, PdfObject> item : items.entrySet()) {
            for (; next < item.getKey(); next++) {
                array.append(array.length() > 1 ? " " : "").append("null");
            }
            array.append(array.length() > 1 ? " " : "").append(item.getValue().getReference());
            next = item.getKey() + 1;
        }
        return array.append("]").toString();
    }
}
