/*
 * Makes a public list of MathElement items usable in for-each loops.
 */
package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

public final class MathNodeList implements Iterable<MathElement> {
    public ArrayList<MathElement> items = new ArrayList<>();

    @Override
    public final Iterator<MathElement> iterator() {
        return items.iterator();
    }
}
