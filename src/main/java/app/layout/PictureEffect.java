/*
 * Base for effects compared by size: two effects are equal when BitArrays.equalsDeep accepts the
 * other object and their sizes match. The hash is the size, so equal effects hash alike. copy is a
 * shallow Object.clone, with CloneNotSupportedException rethrown unchecked.
 */
package app.layout;

import app.codec.BitArrays;

public abstract class PictureEffect implements Cloneable
{
    public abstract int size();

    public Object cloneObject()
    {
        try
        {
            return clone();
        }
        catch (CloneNotSupportedException exception)
        {
            throw new IllegalStateException(exception);
        }
    }

    public PictureEffect copy()
    {
        return (PictureEffect) cloneObject();
    }

    @Override
    public boolean equals(Object object)
    {
        if (object == this)
        {
            return true;
        }

        if (!BitArrays.equalsDeep(this, object))
        {
            return false;
        }

        return ((PictureEffect) object).size() == size();
    }

    @Override
    public int hashCode()
    {
        return size();
    }
}
