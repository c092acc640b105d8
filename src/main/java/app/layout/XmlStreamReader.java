/*
 * An XmlReader bound to a package part and a ValueContext, with three constructors. One reads a
 * part's stream and takes over the part's relationships, one builds from a relationship type and a
 * map, and one reads a raw stream in mode 9 with no part. Integer values are parsed through the
 * standard locale table, with 0 as the default.
 */
package app.layout;

import app.codec.OutputSink;
import app.codec.XmlNode;

import java.util.Map;

public final class XmlStreamReader extends XmlReader {
    public XmlNode part;
    public ValueContext context;

    public XmlStreamReader(XmlNode part, DocumentLogger logger, int mode, ValueContext context) {
        super(part.stream, logger, mode);
        this.part = part;
        this.relationships = part.relationships;
        this.context = context;
    }

    @Override
    public final int getIntValue() {
        return LocaleTables.standard.toInt(getValue(), 0);
    }

    public XmlStreamReader(XmlNode part, ValueContext context, String relationshipType, Map<String, String> map) {
        super(relationshipType, map);
        this.part = part;
        this.context = context;
    }

    public XmlStreamReader(OutputSink in, ValueContext context) {
        super(in, (DocumentLogger) null, 9);
        this.part = null;
        this.context = context;
    }

    /**
     * A DrawingML coordinate attribute in EMUs (0 when absent): the transitional form writes an integer, the
     * strict form may write a number with a unit instead ("2.5cm"; mm, cm, in, pt, pc and pi). Reading accepts both.
     */
    public final double getLengthAttribute(String name, ValueContext context) {
        String value = getAttribute(name, null);
        if (value == null || value.trim().isEmpty()) {
            return 0;
        }
        value = value.trim();
        // The unit is taken from the last two characters only when the text is longer than two. So
        // "2.5cm" gives 2.5 × 360000 = 900000 EMUs, while in "914400" the last two characters "00"
        // match no unit and the whole text is parsed as is.
        String unit = value.length() > 2 ? value.substring(value.length() - 2) : "";
        double emuPerUnit;
        switch (unit) {
            case "mm": emuPerUnit = 36000; break;
            case "cm": emuPerUnit = 360000; break;
            case "in": emuPerUnit = 914400; break;
            case "pt": emuPerUnit = 12700; break;
            case "pc":
            case "pi": emuPerUnit = 152400; break;
            default: return Double.parseDouble(value);
        }
        return Double.parseDouble(value.substring(0, value.length() - 2)) * emuPerUnit;
    }
}
