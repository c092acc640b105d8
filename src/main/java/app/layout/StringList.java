package app.layout;

import java.util.Spliterator;
import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterates items in list order. forEach and spliterator go through the Iterable default implementations,
 * which use iterator().
 */
public class StringList implements Iterable<String> {

    public ArrayList<String> items = new ArrayList<>();

    public StringList() {}

    public void add(String item) {
        items.add(item);
    }

    @Override
    public void forEach(Consumer consumer) {
        Iterable.super.forEach(consumer);
    }

    @Override // java.lang.Iterable
    public Iterator<String> iterator() {
        return items.iterator();
    }

    @Override
    public Spliterator spliterator() {
        return Iterable.super.spliterator();
    }
}
