package app.layout;

import app.codec.NameTree;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

/**
 * A document's variables: names with string values, in the order they were added (the document
 * settings writer gives one w:docVar each).
 */
public final class DocVarTable implements Iterable<Map.Entry<String, String>> {
    public NameTree<String> entries = new NameTree<>();

    /** The live variables as name/value pairs, in order. */
    @Override
    public Iterator<Map.Entry<String, String>> iterator() {
        ArrayList<Map.Entry<String, String>> list = new ArrayList<>();
        ArrayList<String> names = this.entries.keys();
        ArrayList<String> values = this.entries.values();
        for (int i = 0; i < names.size(); i++) {
            list.add(new AbstractMap.SimpleImmutableEntry<>(names.get(i), values.get(i)));
        }
        return list.iterator();
    }
}
