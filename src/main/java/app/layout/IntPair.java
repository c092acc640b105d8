/*
 * Holds a mutable pair of ints that compares by value and copies by cloning. createDefault hands
 * out a clone of a stored preset, so a caller can change its pair without touching the preset.
 */
package app.layout;

import java.util.Objects;

public final class IntPair extends Measure implements Copyable, Cloneable
{
    public int first;
    public int second;

    public IntPair(int first, int second)
    {
        this.first = first;
        this.second = second;
    }

    public static IntPair createDefault()
    {
        IntPair preset = (IntPair)Layout.getPreset(1650);
        // Throws NullPointerException when getPreset returns null for this key.
        Objects.requireNonNull(preset);

        try
        {
            Object copy = preset.clone();
            return (IntPair)copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final boolean equals(Object other)
    {
        if (other == null)
        {
            return false;
        }
        else if (IntPair.class != other.getClass())
        {
            return false;
        }
        else
        {
            IntPair pair = (IntPair)other;
            return this.first == pair.first && this.second == pair.second;
        }
    }

    @Override
    public final boolean isEmpty()
    {
        // A pair is never empty, not even (0, 0).
        return false;
    }

    @Override
    public final int hashCode()
    {
        // The multiplication wraps on overflow; for example, (1, 2) gives 397 ^ 2 = 399.
        return this.first * 397 ^ this.second;
    }

    @Override
    public final Copyable copy()
    {
        try
        {
            Object copy = this.clone();
            return (IntPair)copy;
        }
        catch (CloneNotSupportedException e)
        {
            throw new IllegalStateException(e);
        }
    }
}
