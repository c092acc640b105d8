/*
 * A style run holding three nine-entry value arrays, a label and two flags. duplicate gives a copy
 * whose arrays are separate from the original's, isModified reports sticky or overriding int
 * values other than 23, and hashCode mixes every field with a multiply-by-397 and XOR step.
 */
package app.layout;

import app.codec.BooleanHash;
import app.codec.JsonFormattable;

public final class LayoutStyle extends BaseRun implements Copyable, Cloneable {
    public boolean sticky;
    /**
     * Each array starts with nine zero entries.
     */
    public byte[] byteValues = new byte[9];
    public int[] intValues = new int[9];
    public int[] otherValues = new int[9];
    public String label = "";
    public boolean hasOverrides;

    @Override
    public final Copyable duplicate() {
        Object c;
        try {
            c = this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }

        LayoutStyle copy = (LayoutStyle) c;
        // clone copies the array references, so each array is cloned again to keep edits to the
        // copy from reaching the original; the label string is shared.
        copy.byteValues = this.byteValues.clone();
        copy.intValues = this.intValues.clone();
        copy.otherValues = this.otherValues.clone();
        return copy;
    }

    public final boolean isModified() {
        boolean found;
        if (this.sticky) {
            found = true;
        } else {
            found = this.hasCustomInts();
        }
        return found;
    }

    public final boolean hasCustomInts() {
        boolean custom;
        // Only checked when hasOverrides is set; any entry other than 23 counts, so a fresh array
        // of zeros with overrides on already reports true.
        if (this.hasOverrides) {
            int[] values = this.intValues;
            int length = values.length;
            for (int i = 0; i < length; ++i) {
                if (values[i] != 23) {
                    custom = true;
                    return custom;
                }
            }
        }

        custom = false;
        return custom;
    }

    @Override
    @Deprecated
    public final boolean isHidden() {
        return false;
    }
    public LayoutStyle() {
        super("", JsonFormattable.defaultValue);
    }

    @Override
    public final int hashCode() {
        // Starts from the two flags, then folds in each byte, each int of both int arrays and,
        // when the label is not null, its hash.
        int hash = BooleanHash.hashBoolean(this.sticky) * 397 ^ BooleanHash.hashBoolean(this.hasOverrides);
        byte[] bytes = this.byteValues;
        int length = bytes.length;

        int i;
        int byteValue;
        for(i = 0; i < length; ++i) {
            byteValue = bytes[i];
            hash = hash * 397 ^ byteValue;
        }

        int[] ints = this.intValues;
        length = ints.length;

        int intValue;
        for(i = 0; i < length; ++i) {
            intValue = ints[i];
            hash = hash * 397 ^ intValue;
        }

        ints = this.otherValues;
        length = ints.length;

        for(i = 0; i < length; ++i) {
            intValue = ints[i];
            hash = hash * 397 ^ intValue;
        }

        java.lang.String text = this.label;
        if (text != null) {
            hash = hash * 397 ^ text.hashCode();
        }

        return hash;
    }
}
