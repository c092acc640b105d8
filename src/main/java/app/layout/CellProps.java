/*
 * Adds a shading value and a border fill to a picture effect. cloneObject returns a shallow clone
 * that shares the border fill, while copy gives the clone its own copy of it. Equality adds both
 * fields to the base comparison, with the border fills compared null-safely, and the hash XORs the
 * two fields with the fixed size of 12.
 */
package app.layout;

import app.codec.BitArrays;

public final class CellProps extends PictureEffect implements Cloneable {
    public int shading;

    public FillBase borders;

    @Override
    public final Object cloneObject() {
        try {
            final Object clone = super.clone();
            return clone;
        } catch (final CloneNotSupportedException exception) {
            throw new IllegalStateException(exception);
        }
    }

    @Override
    public final PictureEffect copy() {
        CellProps tableProps;

        // Handle error as CloneNotSupportedException should never happen
        try {
            tableProps = (CellProps) super.clone();
        } catch (final CloneNotSupportedException exception) {
            throw new IllegalStateException(exception);
        }

        FillBase fill = borders;

        // A null border fill stays null in the copy; otherwise the clone from super.clone would
        // share the same fill object with this one.
        if (fill != null) {
            fill = fill.copy();
            tableProps.borders = fill;
        }

        return tableProps;
    }

    @Override
    public final int size() {
        return 12;
    }

    @Override
    public final boolean equals(final Object objectToCompare) {
        if (!super.equals(objectToCompare)) {
            return false;
        }

        final CellProps objectProps = (CellProps) objectToCompare;

        return BitArrays.equalsNullSafe(objectProps.borders, borders)
                && objectProps.shading == shading;
    }

    @Override
    public final int hashCode() {
        int hash = (borders == null ? 0 : borders.hashCode()) ^ shading;
        hash ^= size();
        return hash;
    }
}
