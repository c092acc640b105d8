/*
 * Wraps an IndexSet as a CopyableValue that never reports itself empty. It is compared and hashed
 * through the wrapped set, and copy builds a new set.
 */
package app.layout;

public class IndexSetValue implements CopyableValue {
    public app.codec.IndexSet wrapped;

    public IndexSetValue(app.codec.IndexSet wrapped) {
        super();
        this.wrapped = wrapped;
    }

    @Override
    public boolean isEmpty() {
        return false;
    }

    @Override
    public CopyableValue copy() {
        // A new IndexSet of the same capacity is filled by copyFrom, so the copy does not share
        // the wrapped set object.
        app.codec.IndexSet copy = new app.codec.IndexSet(this.wrapped.capacity);
        copy.copyFrom(this.wrapped);
        return new IndexSetValue(copy);
    }

    @Override
    public boolean equals(Object o) {
        boolean result = false;
        // An object whose class is not exactly IndexSetValue, a subclass included, is never equal;
        // otherwise the wrapped sets decide.
        if (app.codec.BitArrays.isSameRef(null, o)) {
        }
        else if (app.codec.BitArrays.isSameRef(this, o)) {
            result = true;
        }
        else if (o.getClass() != IndexSetValue.class) {
        }
        else {
            result = this.wrapped.equals(((IndexSetValue) o).wrapped);
        }

        return result;
    }

    @Override
    public int hashCode() {
        // Uses the wrapped set's hash, which fits equals because equals also compares only the
        // wrapped sets.
        return this.wrapped.hashCode();
    }
}
