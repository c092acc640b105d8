// Stand-in: the walk over the field-update tree (ExpressionWalker iterates the descendants of a FieldUpdate and casts each to FieldUpdate); FieldUpdate holds only its parent and last child, no child list, so there is nothing to walk here (neutral results: no descendants).
package app.layout;

import java.util.Iterator;
import java.util.NoSuchElementException;

public final class FieldUpdateTree {
    private FieldUpdateTree() {
    }

    public static final class DescendantIterator implements Iterator<Object> {
        public final FieldUpdate root;

        public DescendantIterator(FieldUpdate root) {
            this.root = root;
        }

        @Override
        public boolean hasNext() {
            return false;
        }

        @Override
        public Object next() {
            throw new NoSuchElementException();
        }
    }
}
