package app.layout;

import app.codec.MathUtil;
import app.codec.MessageFormatter;

/**
 * The base of the VML element importers; each lists the attribute names it handles.
 */
public abstract class VmlImporterBase {
    /** The comma-separated measures of an attribute ("2pt,3pt" gives two). */
    public static MeasureValue[] parseMeasures(String text) {
        String[] parts = MessageFormatter.split(text, ',');
        MeasureValue[] measures = new MeasureValue[parts.length];
        for (int i = 0; i < parts.length; i++) {
            measures[i] = new MeasureValue(parts[i].trim());
        }
        return measures;
    }

    /** A VML boolean (t, f, true, false) into the shape property; other text throws IllegalStateException. */
    public static void setBoolean(Shape shape, int key, String text) {
        shape.propertyMap.put(key, ValueFormatter.parseBoolean(text));
    }

    /** A fixed-point value ("0.5", "32768f") as its 16.16 integer, the form ValueFormatter.formatInteger writes back. */
    public static void setFixed(Shape shape, int key, String text) {
        shape.propertyMap.put(key, new MeasureValue(text).toFixedValue());
    }

    /** A point "x,y" as two fixed-point values; the second is set only when the text holds two. */
    public static void setPointPair(Shape shape, int xKey, int yKey, String text) {
        MeasureValue[] values = parseMeasures(text);
        shape.propertyMap.put(xKey, values[0].toFixedValue());
        if (values.length > 1) {
            shape.propertyMap.put(yKey, values[1].toFixedValue());
        }
    }

    /** A length as EMUs (the writer gives such a property in points through ValueFormatter.formatEmuAsPoints). */
    public static void setMeasure(Shape shape, int key, MeasureValue value) {
        shape.propertyMap.put(key, MathUtil.toEmu(value.toEmuDistance()));
    }
}
