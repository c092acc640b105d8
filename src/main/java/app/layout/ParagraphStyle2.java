package app.layout;

import app.codec.BitArrays;
import app.codec.CompoundItem;
import app.codec.GeometryUtil;

/**
 * Represents access to the properties of a paragraph.
 */
public class ParagraphStyle2 implements ParagraphPropertyAccess, PropertySource {

    public BoxProperties converter;
    /**
     * The properties of the paragraph.
     */
    public ParagraphAttributeSource properties;

    /**
     * The document that this paragraph belongs to.
     */
    public ShapeListener document;

    public void setStyle(RtfElement value) {
        // The document check comes first, so a style from another document is rejected whatever
        // its type.
        if (value.getDocument() != document.documentId) {
            throw new IllegalArgumentException("This style belongs to a different document.");
        }

        // Only type 1 is accepted, as the message says.
        if (value.type != 1) {
            throw new IllegalArgumentException("This style is not a paragraph style.");
        }

        // The style id is stored under 1000, where getStyleIndex reads it back.
        properties.put(1000, value.id);
    }

    public int getStyleNumber() {
        return (int) properties.get(1020);
    }

    public void setStyleNumber(int value) {
        properties.put(1020, value);
    }

    /** Whether the paragraph runs right to left (attribute 1560, as ParagraphWriter and StyleImporter read it). */
    public boolean isRightToLeft() {
        return (boolean) properties.get(1560);
    }

    /**
     * Gets a value indicating whether line numbers are suppressed
     * for this paragraph.
     */
    public boolean isSuppressLineNumbers() {
        return (boolean) properties.get(1130);
    }

    /**
     * Sets a value indicating whether line numbers are suppressed
     * for this paragraph.
     */
    public void setSuppressLineNumbers(boolean value) {
        properties.put(1130, value);
    }

    /**
     * Sets the starting indent measured in characters.
     */
    public void setIndentStartChars(double value) {
        // The companion key 1175 is cleared before the twips value is written to 1170. The other
        // indent and spacing setters follow the same pattern.
        properties.clear(1175);
        properties.put(1170, GeometryUtil.toTwips(value));
    }

    /**
     * Sets the ending indent measured in characters.
     */
    public void setIndentEndChars(double value) {
        properties.clear(1165);
        properties.put(1160, GeometryUtil.toTwips(value));
    }

    public double getIndentStartChars() {
        // The stored value is divided by 20: 240 gives 12.0.
        return (int) properties.get(1170) / 20.0;
    }

    public double getIndentEndChars() {
        return (int) properties.get(1160) / 20.0;
    }

    public boolean isAutoSpaceDE() {
        return (boolean) properties.get(1060);
    }

    public double getLeftIndent() {
        return (int) properties.get(1150) / 20.0;
    }

    /**
     * Gets the borders of the paragraph, creating them
     * if they do not exist.
     */
    public BorderSet2 getBorders() {
        // getOrNull skips defaults, so a missing value is created once. It is bound to this object
        // and key 1460, then stored so later calls return it.
        BorderSet2 result = (BorderSet2) properties.getOrNull(1460);

        if (result == null) {
            properties.put(1460, result = new BorderSet2(this, 1460));
        }

        return result;
    }

    /**
     * Gets a value indicating whether widow control is on.
     */
    public boolean isWidowControl() {
        // Any non-zero stored value counts as on.
        return (int) properties.get(1120) != 0;
    }

    /**
     * Gets the spacing before this paragraph.
     */
    public double getSpaceBefore() {
        return (int) properties.get(1200) / 20.0;
    }

    public RtfElement getStyleDefinition() {
        // Returns null when there is no document.
        return document != null ? document.findStyle(getStyleIndex(), 0) : null;
    }

    /**
     * Gets the raw value of the list indent.
     */
    public final int getRawListIndent() {
        return ((LineSpacing) properties.get(1430)).rawValue;
    }

    /**
     * Gets the list indent.
     */
    public final double getListIndent() {
        return ((LineSpacing) properties.get(1430)).getValue() / 20.0;
    }

    /**
     * Gets the index of the style, or its default if none is set.
     */
    public final int getStyleIndex() {
        Object value = properties.getOrNull(1000);
        // When 1000 is unset, the Layout default is used instead.
        return (Integer) (value == null ? Layout.getDefaultValue(1000) : value);
    }

    /**
     * Gets the line spacing of the paragraph.
     */
    public double getLineSpacing() {
        return ((IntPair) properties.get(1650)).first / 20.0;
    }

    /**
     * Gets or creates the tab stops.
     */
    public TabStopList getTabStops() {
        TabStopList tabStops = (TabStopList) properties.getOrNull(1140);

        if (tabStops == null) {
            properties.put(1140, tabStops = new TabStopList());
        }

        return tabStops;
    }

    /**
     * Gets a value indicating whether to break the page
     * before this paragraph.
     */
    public boolean isPageBreakBefore() {
        return (boolean) properties.get(1210);
    }

    /**
     * Sets a value indicating whether to break the page
     * before this paragraph.
     */
    public void setPageBreakBefore(boolean value) {
        properties.put(1210, value);
    }

    /**
     * Gets a value indicating whether to keep the lines
     * of this paragraph together.
     */
    public boolean isKeepLines() {
        return (boolean) properties.get(1230);
    }

    /**
     * Sets a value indicating whether to keep the lines
     * of this paragraph together.
     */
    public void setKeepLines(boolean value) {
        properties.put(1230, value);
    }

    /**
     * Gets the horizontal alignment.
     */
    public int getAlignment() {
        return (int) properties.get(1020);
    }

    /**
     * Sets the horizontal alignment (0 left, 1 centre, 2 right, 3 justify) under 1020, the key
     * CssStyleBuilder, ParagraphWriter and FormattingDescriber read it from.
     */
    public void setAlignment(int value) {
        properties.put(1020, value);
    }

    /**
     * Gets the indent of the first line of the paragraph.
     */
    public final double getFirstLineIndent() {
        return (int) properties.get(1310) / 20.0;
    }

    /**
     * Sets the line spacing of the paragraph.
     */
    public void setLineSpacing(double value) {
        // The pair is cleared before first is written; the rule in second is kept, so the
        // order of this call and setLineSpacingRule does not matter.
        IntPair result = (IntPair) getOrCreateProperty(1650);
        int twips = GeometryUtil.toTwips(value);
        int rule = result.second;
        result.clear();
        result.second = rule;
        result.first = twips;
    }

    /**
     * Sets the line spacing rule.
     */
    public void setLineSpacingRule(int value) {
        IntPair result = (IntPair) getOrCreateProperty(1650);
        int spacing = result.first;
        result.clear();
        result.first = spacing;
        result.second = value;
    }

    public ParagraphStyle2(ParagraphAttributeSource properties, ShapeListener document) {
        this.properties = properties;
        this.document = document;
    }

    public double getSpaceAfter() {
        return (int) properties.get(1220) / 20.0;
    }

    /**
     * Sets the left indent.
     */
    public void setLeftIndent(double value) {
        properties.clear(1155);
        int twips = GeometryUtil.toTwips(value);
        properties.put(1150, twips);
    }

    /**
     * Sets the spacing after this paragraph.
     */
    public void setSpaceAfter(double value) {
        BitArrays.clampValue(value, 0, 0, 1584, 1584, true, "SpaceAfter");
        // Companion key 1225 is cleared, then the twips value is written to 1220.
        properties.clear(1225);
        properties.put(1220, GeometryUtil.toTwips(value));
    }

    /**
     * Sets the spacing before this paragraph.
     */
    public void setSpaceBefore(double value) {
        BitArrays.clampValue(value, 0, 0, 1584, 1584, true, "SpaceBefore");
        // Companion key 1205 is cleared, then the twips value is written to 1200.
        properties.clear(1205);
        properties.put(1200, GeometryUtil.toTwips(value));
    }

    /**
     * Gets the property, setting it to a copy of its default
     * value if it is not set yet.
     */
    public final Object getOrCreateProperty(int propertyID) {
        Object result = properties.getOrNull(propertyID);

        if (result == null) {
            // The default must implement Copyable, or the cast throws.
            Copyable defaultValueProperty = (Copyable) Layout.getDefaultValue(propertyID);
            // A copy is stored rather than the shared default, so later changes, such as
            // setLineSpacing editing the IntPair, do not change Layout's defaults.
            Copyable newValueProperty = defaultValueProperty.copy();
            properties.put(propertyID, newValueProperty);
            result = newValueProperty;
        }

        return result;
    }

    public BoxProperties getConverter() {
        // Created on first use, then reused.
        return converter == null ? converter = new BoxProperties(this) : converter;
    }

    @Override
    @Deprecated
    public Object getProperty(int opid) {
        return properties.getRaw(opid);
    }

    @Override
    @Deprecated
    public Object getPropertyOrDefault(int opid) {
        // Returns the same raw value as getProperty and applies no default.
        return properties.getRaw(opid);
    }

    @Override
    @Deprecated
    public void setProperty(int opid, Object value) {
        properties.put(opid, value);
    }

    @Override
    @Deprecated
    public Object getPropertyOrNull(int opid) {
        return properties.getOrNull(opid);
    }

    @Override
    @Deprecated
    public CompoundItem<Integer, Integer> getDefaults() {
        return Layout.defaults;
    }


    // Stand-in: the style type of the paragraph's style (ParagraphWriter compares it with 2) is not read.
    public int getType() {
        return 0;
    }

    // Stand-in: whether the paragraph carries frame properties (FrameWriter) is not read.
    public boolean hasFrameProperties() {
        return false;
    }

    // Stand-in: the paragraph style's margins, top, right, bottom and left, that LabelUtil.applyDefaultMargins gives the CSS sides a block leaves open; no file shows which properties hold them, so no margins (all sides 0).
    public Margins getMargins() {
        return new Margins(0f, 0f, 0f, 0f);
    }

    // Stand-in: the paragraph's style attributes, which NodeCursor.getParagraphAttr reads a key from (inherited values too) when the paragraph has none of its own; no file shows them, so attributes that hold no value.
    public StyleAttributes getStyleAttributes() {
        return new StyleAttributes();
    }

    // Stand-in: the paragraph layout that WebArchiveLoader finishes after it inserts a frame node; no file shows it, so one with nothing to finish.
    public ParagraphLayout layout = new ParagraphLayout();

    /** Stand-in: the type of ParagraphStyle2.getStyleAttributes() (NodeCursor), not shown by any file. */
    public static final class StyleAttributes {
        // Stand-in: the value of the key, inherited ones included when asked; none is kept, so null (the caller's not-found result).
        public Object getValue(int key, boolean inherited) {
            return null;
        }
    }

    /** Stand-in: the type of ParagraphStyle2.layout (WebArchiveLoader), not shown by any file. */
    public static final class ParagraphLayout {
        public void finish() {
        }
    }
}
