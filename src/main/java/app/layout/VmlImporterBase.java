package app.layout;

import app.codec.MessageFormatter;

/** The base of the VML element importers; each lists the attribute names it handles. */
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
}
