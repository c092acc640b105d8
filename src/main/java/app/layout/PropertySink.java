/*
 * Extends MarkupWriter with helpers that turn property values into elements and attributes, mostly
 * writing nothing when a value is null or has no text. writeAttribute and writeValue dispatch on a
 * value's runtime type to the typed writers, and boolean text depends on useOnOff ("on"/"off" or
 * "true"/"false"). Element helpers wrap their attributes in startElement and endElement, except
 * writeAttributes, which opens an element and leaves closing it to the caller. Several methods
 * throw UnsupportedOperationException here and others do nothing, so subclasses supply the
 * format-specific output.
 */
package app.layout;

import app.codec.AlignmentUtil;
import app.codec.CodePageEncoding;
import app.codec.Color2;
import app.codec.JsonFormattable;
import app.codec.MarkupWriter;
import app.codec.MathUtil;
import app.codec.MessageFormatter;
import app.codec.OutputSink;
import app.codec.StringUtil;
import app.util.calc.TextMathUtils;

public class PropertySink extends MarkupWriter {

    /**
     * When set, boolean attributes are written as on/off rather than true/false.
     */
    public boolean useOnOff;

    /**
     * Writes a only when it differs from b, and then only if a has text.
     */
    public final void writeIfDifferent(String key, String a, String b) {
        if (!MessageFormatter.areEqual(a, b))
            writeIfNotEmpty(key, a);
    }

    public void writeCellStyle(CellStyle cellStyle) {
    }

    public void writeNumberedRun(NumberedRun numberedRun, int numberedRunLevel) {
        throw new UnsupportedOperationException("Concrete classes should implement.");
    }

    public void writeScaledValue(ScaledValue scaledValue, int scaleLevel) {
        throw new UnsupportedOperationException("Concrete classes should implement.");
    }

    public void writeNumberedRunLevel(NumberedRun numberedRun, int levelIndex) {
        throw new UnsupportedOperationException("Concrete classes should implement.");
    }

    /**
     * Any positive level counts as nested.
     */
    public int nestLevel;

    public final boolean isNested() {
        return this.nestLevel > 0;
    }

    public void writeLayoutStyle(LayoutStyle layoutStyle, int styleLevel) {
        throw new UnsupportedOperationException("Concrete classes should implement.");
    }

    public void writeParagraphCopy(ParagraphCopy paragraphCopy, String elementTag, int format) {
        throw new UnsupportedOperationException("Concrete classes should implement.");
    }

    public void writeNumberedRunIndex(NumberedRun numberedRun, int levelIndex) {
        throw new UnsupportedOperationException("Concrete classes should implement.");
    }

    public void writeBorder(String borderName, BorderLine border) {
    }

    public boolean isDirect() {
        return false;
    }

    public void writeDefaults() {
        throw new UnsupportedOperationException("Concrete classes should implement.");
    }

   
    /**
     * True writes the bare key through TextMathUtils.applyStringsToSink with no value; false
     * writes an element whose val attribute is "off".
     */
    public void writeToggle(String key, boolean value) {
        if (value)
            TextMathUtils.applyStringsToSink(this, key, null, false);
        else
            this.writeValAttr(key, "off");
    }

    /**
     * Null writes nothing; Long is converted to its decimal string first, OnOffValue contributes
     * its boolean, and any unlisted type throws IllegalStateException.
     */
    public final void writeAttribute(String key, Object value) {
        if (value == null)
            return;
        if (value instanceof String)
            this.writeIfNotEmpty(key, (String)value);
        else if (value instanceof Integer)
            this.writeIntAttr(key, ((Integer)value).intValue());
        else if (value instanceof Long)
            this.writeAttribute(key, Long.toString(((Long)value).longValue()));
        else if (value instanceof Double)
            this.writeDoubleValue(key, ((Double)value).doubleValue());
        else if (value instanceof Boolean)
            this.writeBoolAttr(key, ((Boolean)value).booleanValue());
        else if (value instanceof OnOffValue)
            this.writeBoolAttr(key, ((OnOffValue)value).value);
        else if (value instanceof Color2)
            this.writeIfNotEmpty(key, WordmlValueFormat.formatColor((Color2)value));
        else if (value instanceof JsonFormattable)
            this.writeIfNotEmpty(key, AlignmentUtil.toText((JsonFormattable)value));
        else
            throw new IllegalStateException("Unknown object type in WriteAttribute method.");
    }

    /**
     * Unlike writeAttribute, this writes a child element with a val attribute; Boolean goes
     * through writeToggle, and Long or Double values are not accepted and throw.
     */
    public final void writeValue(String key, Object value) {
        if (value == null)
            return;
        if (value instanceof Boolean)
            this.writeToggle(key, ((Boolean)value).booleanValue());
        else if (value instanceof String)
            this.writeValAttr(key, (String)value);
        else if (value instanceof Integer)
            this.writeIntVal(key, ((Integer)value).intValue());
        else if (value instanceof Color2)
            this.writeValAttr(key, WordmlValueFormat.formatColor((Color2)value));
        else
            throw new IllegalStateException("Unknown object type in the WriteVal method.");
    }

    /**
     * Writes the bare key only when allowNull is true; false writes nothing.
     */
    public final void writeFlag(String key, boolean allowNull) {
        if (allowNull)
            TextMathUtils.applyStringsToSink(this, key, null, false);
    }

    /**
     * Trailing commas are trimmed, so empty trailing parts drop out: a "1", b "2", c "" gives
     * "1,2", while an empty middle part keeps its comma.
     */
    public final void writeTriple(String key, String a, String b, String c) {
        this.writeIfNotEmpty(key, MessageFormatter.trimEnd(MessageFormatter.format("{0},{1},{2}", a, b, c), ','));
    }

    public final void writeCoordinatePair(String key, String x, String y) {
        this.writeIfNotEmpty(key, MessageFormatter.trimEnd(MessageFormatter.format("{0},{1}", x, y), ','));
    }

    /**
     * kv alternates keys and BorderLine values; an odd trailing item is ignored. The element is
     * written only if some border is non-null and has no parent.
     */
    public final void writeElement(String headerLine, Object ... kv)
    {
        int n = kv.length / 2;
        boolean hasValue = false;
        for (int i = 0; i < n; i++) {
            // Each odd slot must hold a BorderLine or null, or the cast throws ClassCastException.
            BorderLine v = (BorderLine) kv[2 * i + 1];
            if (v != null && !v.hasParent())
            {
                hasValue = true;
                break;
            }
        }
        if (!hasValue)
            return;
        this.startElement(headerLine);

        // writeProperty skips borders that are null or have a parent, so only the qualifying
        // borders appear inside the element.
        for (int i = 0; i < n; i++) {
            String key = (String)kv[2 * i];
            BorderLine border = (BorderLine)kv[2 * i + 1];
            this.writeProperty(key, border);
        }

        this.endElement(false);
    }

    public final void writeProperty(String key, BorderLine border) {
        // An empty border becomes an element with w:val set to nil; others go to writeBorder,
        // which does nothing here.
        if (border != null && !border.hasParent())
            if (border.empty) {
                if (this.writeAttributes(key, "w:val", "nil"))
                    this.endElement(false);
            } else {
                this.writeBorder(key, border);
            }

    }

    public final void writeIfNotEmpty(String key, String val) {
        if (StringUtil.hasText(val))
            this.writeAttribute(key, val);
    }

    public final void writeIntAttr(String key, int value) {
        this.writeAttribute(key, Integer.toString(value));
    }

    public final void writePositiveVal(String str, int value) {
        if (value > 0)
            this.writeValAttr(str, Integer.toString(value));
    }

    /**
     * The val attribute takes the key's namespace prefix, so key w:sz gives attribute w:val; a
     * value without text writes nothing.
     */
    public final void writeValAttr(String key, String value) {
        if (StringUtil.hasText(value)) {
            this.startElement(key);
            this.writeAttribute(getPrefix(key) + "val", value);
            this.endElement(false);
        }

    }

    public final void writeIntVal(String key, int value) {
        this.writeValAttr(key, Integer.toString(value));
    }

    public final void writeDoubleValue(String key, double value) {
        this.writeAttribute(key, AlignmentUtil.formatDouble(value));
    }

    public void writeOnOffVal(String key, boolean value) {
        this.writeValAttr(key, value ? "on" : "off");
    }

    public void writeBoolAttr(String key, boolean value) {
        if (this.useOnOff)
            this.writeAttribute(key, value ? "on" : "off");
        else
            this.writeAttribute(key, value ? "true" : "false");
    }

    /**
     * Only true values are written; false leaves the attribute out.
     */
    public void writeBooleanAttr(String key, boolean predicate) {
        if (predicate)
            this.writeAttribute(key, this.useOnOff ? "on" : "true");
    }

    /**
     * Unlike writeValAttr, an empty string still writes the element; only null is skipped.
     */
    public final void writeStringValue(String tag, String value) {
        if (value != null) {
            this.startElement(tag);
            this.writeAttribute(getPrefix(tag) + "val", value);
            this.endElement(false);
        }

    }

    /** A measure (the task pane's width) as a number attribute. */
    public final void writeMeasureAttribute(String key, double value) {
        this.writeDoubleValue(key, value);
    }

    /**
     * Values that MathUtil.isUndefined reports as undefined are skipped.
     */
    public final void writeDouble(String str, double d) {
        if (!MathUtil.isUndefined(d))
            this.writeDoubleValue(str, d);

    }

    public final void writeBytes(String key, byte[] bytes) {
        this.writeAttribute(key, WordmlValueFormat.encodeBytes(bytes));
    }

    public final void writeDimension(String str, LengthOrPercent measure, boolean percentUsingTwips) {
        if (measure != null)
            this.writeMeasure(str, measure.value, measure.type, percentUsingTwips);

    }

    public final void writeMeasure(String tag, int width, int type, boolean percentUsingTwips) {
        String widthValue;
        String widthValueType;

        if (percentUsingTwips) {
           // Type 2 values are in fiftieths of a percent: 2500 becomes 2500 / 50 = 50 before
           // formatPercent. Other types are rescaled by the ratio of two WordmlValueFormat scale
           // factors and given a "pt" suffix.
           if (type == 2) {
                widthValue = formatPercent(width / 50.0 /*units in 1%*/);
            } else {
                widthValue = AlignmentUtil.formatNumber((double) width / WordmlValueFormat.scaleFactor(7) * WordmlValueFormat.scaleFactor(2)) + "pt";
            }
        } else {
            widthValue = Integer.toString(width);
        }

        switch(type) {
            case 1:
                widthValueType = "auto";
                break;
            case 2:
                widthValueType = "pct";
                break;
            case 3:
                widthValueType = "dxa";
                break;
            // Any type other than 1, 2 or 3 gives an empty w:type value.
            default:
                widthValueType = "";
        }

        Object[] attrs = new Object[]{"w:w", widthValue, "w:type", widthValueType};
        // widthValue always has text, so writeAttributes opens the element and it is closed here.
        if (this.writeAttributes(tag, attrs))
            this.endElement(false);

    }

    /**
     * z switches both the unit handling and the side names, using start and end in place of left
     * and right.
     */
    public final void writeMargins(String str, LengthOrPercent measure, LengthOrPercent measure2, LengthOrPercent measure3, LengthOrPercent measure4, boolean z) {
        if (measure != null || measure2 != null || measure3 != null || measure4 != null) {
            this.startElement(str);
            this.writeDimension("w:top", measure, z);
            this.writeDimension(z ? "w:start" : "w:left", measure2, z);
            this.writeDimension("w:bottom", measure3, z);
            this.writeDimension(z ? "w:end" : "w:right", measure4, z);
            this.endElement(false);
        }

    }

    /**
     * Returns false and writes nothing when every value is null or an empty string; otherwise it
     * opens the element and writes every pair, with writeAttribute dropping the nulls, and the
     * caller must close it.
     */
    public final boolean writeAttributes(String str, Object ... namesAndValues) {

        boolean hasValue = false;
        int n = namesAndValues.length / 2;
        for (int i = 0; i < n; i++) {
            Object value = namesAndValues[2 * i + 1];
            if ( value != null && ! ((( value instanceof String) && ""
                    .equals((String) value)))) {
                hasValue = true;
                break;
            }
        }
        if (!hasValue)
            return false;

        this.startElement(str);
        for (int i = 0; i < n; i++)
            this.writeAttribute((String) namesAndValues[2 * i], namesAndValues[2 * i + 1]);
        return true;
    }

    public final void writeElementWith(String defaultLocalName, Object ... namesAndValues) {
        if (this.writeAttributes(defaultLocalName, namesAndValues))
            this.endElement(false);
    }

    public PropertySink(OutputSink writer, CodePageEncoding options, boolean indenting, boolean useOnOff) {
        super(writer, options, indenting);
        this.useOnOff = useOnOff;
    }

    public static String getPrefix(String qualifiedName) {
        // The character 58 is ':'; a name with no colon, or one starting with a colon, gets an
        // empty prefix, while w:val gives w:.
        int colonIndex = qualifiedName.indexOf(58);
        return colonIndex > 0 ? qualifiedName.substring(0, colonIndex + 1) : "";
    }

    public static String formatPercent(double v) {
        return AlignmentUtil.formatDecimal(v, 3) + "%";
    }

    /**
     * Returns a boxed true or null, so false values are dropped by writeAttribute and
     * writeAttributes.
     */
    public static Object nullIfFalse(boolean val) {
        return val ? val : null;
    }
}
