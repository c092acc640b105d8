/*
 * Wraps a list of field instructions for iteration; iterator walks the public items list in order.
 */
package app.layout;

import java.util.Spliterator;
import java.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

public final class FormulaList implements Iterable<FieldInstruction> {
    public ArrayList<FieldInstruction> items = new ArrayList<FieldInstruction>();

    @Override
    public void forEach(Consumer consumer) {
        // The default forEach and spliterator both go through iterator(), so they also walk items.
        Iterable.super.forEach(consumer);
    }

    @Override
    public final Iterator<FieldInstruction> iterator() {
        return items.iterator();
    }

    @Override
    public Spliterator spliterator() {
        return Iterable.super.spliterator();
    }
}
