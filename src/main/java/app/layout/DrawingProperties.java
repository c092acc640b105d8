package app.layout;

import app.codec.CompoundItem;
import app.codec.GeometryUtil;

public class DrawingProperties implements PropertySource {

    public FieldNode source;

    public NumericPropertyWrapper model;

    public PropertyStore properties;

    public DocumentSettings context;

    public PropertyStore styleSource;

    /**
     * Filled once by the static block with keys 0 to 3. Public and static, so every instance
     * shares it and any caller can change it.
     */
    public static CompoundItem<Integer, Integer> codeMap;

    public DrawingProperties(PropertyStore properties, DocumentSettings context, ShapeListener model, PropertyStore styleSource) {
        this.properties = properties;
        this.context = context;
        this.styleSource = styleSource;
    }

    /**
     * Writes id 2260, the page width getPageWidth reads back.
     */
    public void setCentimeters(double centimeters) {
        Integer value = GeometryUtil.toTwips(centimeters);
        properties.set(2260, value);
    }

    @Override
    @Deprecated
    public Object getProperty(int id) {
        return this.properties.get(id);
    }

    public double getBottomMargin() {
        // The stored value must be an Integer. Null fails on unboxing, and another type fails the
        // cast. Dividing by 20 turns a stored 240 into 12.0.
        return (double) ((Integer) getValue(2310)) / 20.0D;
    }

    @Override
    @Deprecated
    public void setProperty(int id, Object value) {
        this.properties.set(id, value);
    }

    @Override
    @Deprecated
    public Object getPropertyOrNull(int id) {
        return this.properties.get(id);
    }

    public boolean isVisible() {
        // Unboxing throws if property 2040 has no Boolean value.
        return (Boolean) this.getValue(2040);
    }

    @Override
    @Deprecated
    public CompoundItem<Integer, Integer> getDefaults() {
        return codeMap;
    }

    public double getLeftMargin() {
        double num = (double) ((Integer) this.getValue(2280));
        num /= 20.0D;
        return num;
    }

    public double getPageHeight() {
        double num = (double) ((Integer) this.getValue(2270));
        num /= 20.0D;
        return num;
    }

    public double getPageWidth() {
        double num = (double) (Integer)  this.getValue(2260);
        num /= 20.0D;
        return num;
    }

    public double getRightMargin() {
        double num = (double) ((Integer) this.getValue(2290));
        num /= 20.0D;
        return num;
    }

    /** The width between the left and right margins. */
    public double getContentWidth() {
        return this.getPageWidth() - this.getLeftMargin() - this.getRightMargin();
    }

    /** The height between the top and bottom margins. */
    public double getContentHeight() {
        return this.getPageHeight() - this.getTopMargin() - this.getBottomMargin();
    }

    /** The section's start type (2030: 0 continuous, 1 new column, 2 new page, 3 even, 4 odd page, as RtfKeywords' \\sbk codes and HtmlPageSplitter read it). */
    public int getStartType() {
        return (Integer) this.getValue(2030);
    }

    public double getTopMargin() {
        double num = (double) ((Integer) this.getValue(2300));
        num /= 20.0D;
        return num;
    }

    public void setRotation(double d) {
        Integer value = GeometryUtil.toTwips(d);
        this.properties.set(2270, value);
    }

    public final Object getValue(int id) {
        return this.properties.get(id);
    }

    /**
     * Reads side 1 of a new FrameBorders. getHeight reads side 0 the same way.
     */
    public final float getWidth() {
        FrameBorders borders = this.getFrameBorders();
        double width = borders.getBorderWidth(1, true);
        return (float) (width / 20.0D);
    }

    public final float getHeight() {
        FrameBorders borders = this.getFrameBorders();
        double height = borders.getBorderWidth(0, true);
        return (float) (height / 20.0D);
    }

    /**
     * Builds a new FrameBorders on every call. Property 2210 of styleSource must hold an Integer.
     */
    public final FrameBorders getFrameBorders() {
        return new FrameBorders(this.properties, this.context, (Integer) this.styleSource.get(2210));
    }

    public final int getWrapMode() {
        return (Integer) getValue(2440);
    }

    public final float getMarginHeight() {
        FrameBorders frameBorders = this.getFrameBorders();
        int left = frameBorders.getBorderWidth(1, true);
        int right = frameBorders.getBorderWidth(3, true);
        double num = this.getPageHeight();
        return (float) (num - (double) (left + right) / 20.0D);
    }

    public final float getMarginWidth() {
        FrameBorders frameBorders = this.getFrameBorders();
        int top = frameBorders.getBorderWidth(0, true);
        int bottom = frameBorders.getBorderWidth(2, true);
        double num = this.getPageWidth();
        return (float) (num - (double) (top + bottom) / 20.0D);
    }

    static {
        (codeMap = new CompoundItem<>()).put(3, 2130);
        codeMap.put(1, 2140);
        codeMap.put(0, 2150);
        codeMap.put(2, 2160);
    }

    /**
     * The page width in twips as stored (id 2260; getPageWidth gives it in points). TableWidthFitter tests a section's
     * against 31680, the 22-inch page-width limit in twips.
     */
    public int getTotalWidth() {
        return (Integer) this.getValue(2260);
    }

    // Stand-in: the length a CSS length on these properties is resolved against (MarginBottomRule passes it to
    // LengthPropertyRule.toLength); no file shows which measure it is, so none (0).
    public double getBase() {
        return 0.0D;
    }
}
