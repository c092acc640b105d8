/*
 * Holds a set of cell properties as a dictionary entry of kind 0. Copies duplicate the properties,
 * so changes to one copy do not reach the other. Equality adds a null-tolerant comparison of the
 * properties to the base check, and the hash depends only on the properties.
 */
package app.layout;

import app.codec.BitArrays;

public final class CopyableAttributes extends DictEntry implements Cloneable {
    public CellProps attrs;

    public CopyableAttributes() {
        this.attrs = new CellProps();
    }

    @Override
    public final DictEntry copy() {
        try {
            CopyableAttributes copy = (CopyableAttributes) super.clone();
            copy.attrs = (CellProps) this.attrs.copy();
            return copy;
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getKind() {
        return 0;
    }

    @Override
    public final boolean equals(Object obj) {
        return super.equals(obj) && BitArrays.equalsNullSafe(((CopyableAttributes) obj).attrs, this.attrs);
    }

    @Override
    public final int hashCode() {
        return 0 ^ this.attrs.hashCode();
    }
}
