package app.layout;

import app.codec.Color2;

/**
 * A DrawingML colour transform (alpha, lumMod, redMod, inv, comp, hueOff, ...), one EditContext of a
 * colour's transform list: its kind (getDepth), the value it carries as a fraction (0.5 is 50%),
 * how it changes a colour (applyStyle) and how it is written (setProperty: the prefix:name element
 * with its val). newInstance gives an empty transform of the same kind, which copy fills in.
 */
public abstract class BaseTransform implements EditContext, Cloneable {
    /** The transform's value as a fraction: 0.5 is 50%. */
    public double value;

    /** A new transform of the same kind, without its value. */
    public abstract EditContext newInstance();

    @Override
    public EditContext copy() {
        BaseTransform copy = (BaseTransform) newInstance();
        copy.value = this.value;
        return copy;
    }

    @Override
    public boolean equals(Object obj) {
        return obj != null && obj.getClass() == getClass() && ((BaseTransform) obj).value == this.value;
    }

    @Override
    public int hashCode() {
        return getDepth() ^ Double.hashCode(this.value);
    }

    /**
     * Writes the prefix:name element with value in its val attribute (w14:val under the w14
     * prefix); a Double is a percentage, strict ("50%") when the writer writes Strict
     * OOXML, else thousandths ("50000"); other values are written as their text.
     */
    public static void writeValue(String name, String prefix, Object value, XmlWriter writer) {
        writer.startElement(prefix + ":" + name);
        writer.writeAttribute(DrawingNamespaces.qualify(prefix, "val"),
                value instanceof Double ? ColorStopUtil.formatPercent((Double) value, writer.conformance == 2) : String.valueOf(value));
        writer.endElement(false);
    }
}
