/*
 * Line-spacing measure where type 2 means a zero value: setting 0 switches to type 2, and a
 * nonzero value at type 2 switches to type 0. getValue reports 0 for type 2, and equality uses
 * both fields.
 */
package app.layout;

public final class LineSpacing extends Measure implements Copyable, Cloneable {
    public int value;
    public int type;

    @Override
    public final boolean isInherited() {
        return false;
    }

    /**
     * Example: new LineSpacing(2, 5) stores type 2, then setValue(5) makes it type 0 with value 5.
     */
    public LineSpacing(int type, int value) {
        beforeChange();
        this.type = type;
        if (type == 2) {
            this.value = 0;
        }

        this.setValue(value);
    }


    public final int getValue() {
        return this.type == 2 ? 0 : this.value;
    }

    public final void setValue(int value) {
        beforeChange();
        if (value != 0) {
            if (this.type == 2) {
                this.type = 0;
            }
        } else {
            this.type = 2;
        }

        this.value = value;
    }


    @Override
    public final Copyable copy() {
        // Copies through Object.clone, which Cloneable allows; the checked exception is rethrown
        // unchecked.
        try {
            return (Copyable) this.clone();
        }
        catch (CloneNotSupportedException ex) {
            throw new IllegalStateException((Throwable) ex);
           }
    }



    @java.lang.Override
    public final int hashCode() {
        return this.value * 397 ^ this.type;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == null) {
            return false;
        } else {
            return LineSpacing.class != o.getClass() ? false : ((LineSpacing) o).value == this.value && ((LineSpacing) o).type == this.type;
        }
    }
}
