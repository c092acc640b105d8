package app.layout;

import j$.lang.Iterable$_CC;
import j$.util.Spliterator;
import j$.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Iterates items in list order. forEach and spliterator go through the j$ default implementations,
 * which use iterator().
 */
public class StringList implements Iterable<String>, j$.lang.Iterable {

    public ArrayList<String> items = new ArrayList<>();

    public StringList() {}

    @Override
    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    @Override // java.lang.Iterable
    public Iterator<String> iterator() {
        return items.iterator();
    }

    @Override
    public Spliterator spliterator() {
        return Iterable$_CC.$default$spliterator(this);
    }
}
