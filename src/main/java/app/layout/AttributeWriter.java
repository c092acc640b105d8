package app.layout;

import app.codec.Color2;

/**
 * A helper class that writes attributes, transforming values to the appropriate string according to their type.
 */
public final class AttributeWriter
{
    public PropertySink writer;

    public AttributeWriter(PropertySink textWriter)
    {
        this.writer = textWriter;
    }

    /**
     * Writes an attribute depending on the type of attribute value: booleans as "t" or "f", colors as strings.
     *
     * @param attribute - attribute to write
     * @param value - new value
     */
    public final void writeProperty(String attribute, Object value)
    {
        // Booleans and colors go through writeIfNotEmpty; every other value, including null, goes
        // to writeAttribute.
        if (value instanceof Boolean)
        {
            writer.writeIfNotEmpty(attribute, (boolean)value ? "t" : "f");
        }
        else if (value instanceof Color2)
        {
            writer.writeIfNotEmpty(attribute, app.codec.CharUtil.toHexColor((Color2)value));
        }
        else
        {
            writer.writeAttribute(attribute, value);
        }
    }

    /**
     * Writes a Boolean attribute as "t" or "f" when it differs from the old value.
     *
     * @param attribute - attribute to write
     * @param value - new value
     * @param oldValue - old value
     */
    public final void writeBooleanIfChanged(String attribute, boolean value, boolean oldValue)
    {
        if (value != oldValue)
        {
            // Uses writeValue, unlike writeProperty, which writes booleans through
            // writeIfNotEmpty.
            writer.writeValue(attribute, value ? "t" : "f");
        }
    }

    /**
     * Writes an attribute when the value is not null and differs from the old value.
     *
     * @param attribute - attribute to write
     * @param value - new value
     * @param oldValue - old value
     */
    public final void writePropertyIfChanged(String attribute, Object value, Object oldValue)
    {
        // A null new value is never written, even when the old value was set.
        if (value != null && !value.equals(oldValue))
        {
            writeProperty(attribute, value);
        }
    }
}
