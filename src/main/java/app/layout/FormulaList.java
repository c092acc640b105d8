package app.layout;

import j$.lang.Iterable$_CC;
import j$.util.Spliterator;
import j$.util.function.Consumer;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Bridges to the desugared Iterable. forEach and spliterator use the default implementations over
 * iterator(), which iterates items in list order.
 */
public final class FormulaList implements Iterable<FieldInstruction>, j$.lang.Iterable {
    public ArrayList<FieldInstruction> items = new ArrayList<FieldInstruction>();

    @Override
    public void forEach(Consumer consumer) {
        Iterable$_CC.$default$forEach(this, consumer);
    }

    @Override
    public final Iterator<FieldInstruction> iterator() {
        return items.iterator();
    }

    @Override
    public Spliterator spliterator() {
        return Iterable$_CC.$default$spliterator(this);
    }
}
