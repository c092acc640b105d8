package app.layout;

import app.codec.BooleanHash;
import app.codec.MathUtil;

/**
 Dictionary entry holding a double value.
 */
public final class DoubleValueNode extends DictEntry implements Cloneable
{
    /**
     Creates a copy of the item.
     @return A cloned object representing the same item.
     */
    @Override
    public final DictEntry copy()
    {
        try
        {
            // The clone is field by field. value is a primitive, so the copy's value is
            // independent of the original.
            return (DoubleValueNode) this.clone();
        }
        catch (CloneNotSupportedException e)
        {
            // should never happen
            throw new IllegalStateException(e);
        }
    }

    /**
     Returns the kind of primitive.
     @return The kind of primitive.
     */
    @Override
    public final int getKind()
    {
        return 3;
    }

    public double value;

    /**
     Indicates whether this object equals another.
     @param obj Another object to compare with this instance.
     @return Whether this object equals another.
     */
    @Override
    public final boolean equals(Object obj)
    {
        // && short-circuits, so the cast runs only after super.equals has returned true.
        return super.equals(obj) && MathUtil.areEqual(((DoubleValueNode) obj).value, value);
    }

    /**
     Returns the hash code.
     @return The hash code.
     */
    @Override
    public final int hashCode()
    {
        // This mixes in the same constant that getKind returns.
        return 3 ^ BooleanHash.hashDouble(value);
    }
}
