package app.layout;

import app.codec.BitArrays;

/**
 * An attribute with a name and a string value.
 */
public class Attribute implements Cloneable
{
    /**
     * The name of the attribute
     */
    public String name;

    /**
     * The attribute value.
     */
    public String value;

    /**
     * The name doubles as the value, so it is checked under the name "value".
     */
    public Attribute(String name)
    {
        this.name = name;
        BitArrays.requireNonEmpty(name, "value");
        this.value = name;
    }

    /**
     * Returns a copy of this attribute.
     *
     * @return a copy of this attribute
     */
    public final Attribute copy()
    {
        try
        {
            // Object.clone copies the fields, so both copies share the same strings.
            return (Attribute) clone();
        }
        catch (CloneNotSupportedException ex)
        {
            // Attribute implements Cloneable, so Object.clone does not throw here unless a
            // subclass overrides clone.
            throw new IllegalStateException(ex);
        }
    }

    /**
     * Creates an attribute with the given name and value.
     *
     * @param name  the attribute name
     * @param value the attribute value
     */
    public Attribute(String name, String value)
    {
        this.name = name;

        // Only the value is checked. The name may be null or empty.
        BitArrays.requireNonEmpty(value, "value");

        this.value = value;
    }
}
