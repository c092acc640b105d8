package app.codec;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.Iterator;

/** The parts of a package by name (byName), in order. */
public class XmlPartList implements Iterable<XmlNode> {
    public NameTree<XmlNode> byName = new NameTree<>();

    public int size() {
        return byName.size();
    }

    /** Puts the parts in the order of comparator. */
    public void sort(Comparator<XmlNode> comparator) {
        ArrayList<XmlNode> list = new ArrayList<>();
        for (XmlNode part : byName) list.add(part);
        list.sort(comparator);
        byName = new NameTree<>();
        for (XmlNode part : list) byName.put(part.partName, part);
    }

    @Override
    public Iterator<XmlNode> iterator() {
        return byName.iterator();
    }
}
