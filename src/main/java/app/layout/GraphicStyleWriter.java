/*
 * Writes an OpenDocument style:graphic-properties element from the ShapeProperties in shape, using
 * the context's writer. The shape field must be set before any method reads it, since the
 * constructor only stores the context. writeGraphicProperties emits stroke, fill, shadow and
 * colour attributes, then padding, border and margin for each side through writeSideProperties in
 * top, bottom, left, right order, then wrap and growth settings. pendingCount gates the whole
 * element, and applyFlag either records a colour mode or lowers that count.
 */
package app.layout;

import app.codec.MessageFormatter;
import java.util.Objects;

public final class GraphicStyleWriter {
    public OdtExportContext context;
    public ShapeProperties shape;

    public GraphicStyleWriter(OdtExportContext c) { this.context = c; }

    /**
     * The side name, such as top, is inserted into each fo: attribute key pattern and also used to
     * look up that side's border.
     */
    public final void writeSideProperties(String s) {
        String paddingValue;
        OdfXmlWriter elementWriter = this.context.writer;
        String paddingKey = MessageFormatter.format("fo:padding-{0}", s);
        BorderLine border = this.shape.borders.getBorder(s);
        // A positive text distance on the side's border wins over the shape padding. A padding of
        // Integer.MIN_VALUE means unset and gives a null value.
        if (border == null || border.textDistance <= 0) {
            int padding = this.shape.getPadding(s);
            paddingValue = padding != Integer.MIN_VALUE ? this.context.formatPadding(padding) : null;
        } else {
            paddingValue = this.context.formatPoints(border.textDistance);
        }
        elementWriter.writeIfNotEmpty(paddingKey, paddingValue);
        String borderKey = MessageFormatter.format("fo:border-{0}", s);
        String borderValue = null;
        // Border values are produced only when a run-through value exists; otherwise borderValue
        // stays null.
        if (this.shape.runThrough != null) {
            BorderLine sideBorder = this.shape.borders.getBorder(s);
            // With both a line colour and a non-zero width, the shape's colour and width are used:
            // solid when the side border is absent or of kind 0, otherwise that border's style.
            // Without both, a visible side border is formatted directly. Failing that, the chain
            // tries black size-10 solid (border present, colour or width set, solid line style),
            // then the colour at size 50, then none for line style none, then black size-10 solid
            // for line style solid, and finally null.
            borderValue = (hasBorderColor() && hasBorderWidth()) ? (sideBorder == null || sideBorder.getKind() == 0) ? MessageFormatter.format("{0} {1} solid", this.shape.lineColor, this.shape.lineWidth) : MessageFormatter.format("{0} {1} {2}", this.shape.lineColor, this.shape.lineWidth, BorderPaddingWriter.borderStyle(sideBorder)) : sideBorder != null ? BorderSet.isVisible(sideBorder) ? this.context.formatBorder(sideBorder) : (hasBorderColor() || hasBorderWidth()) && "solid".equals(this.shape.lineStyle) ? MessageFormatter.format("#000000 {0} solid", this.context.formatSize(10)) : hasBorderColor() ? MessageFormatter.format("{0} {1} solid", this.shape.lineColor, this.context.formatSize(50)) : "none".equals(this.shape.lineStyle) ? "none" : "solid".equals(this.shape.lineStyle) ? MessageFormatter.format("#000000 {0} solid", this.context.formatSize(10)) : null : hasBorderColor() ? MessageFormatter.format("{0} {1} solid", this.shape.lineColor, this.context.formatSize(50)) : "none".equals(this.shape.lineStyle) ? "none" : "solid".equals(this.shape.lineStyle) ? MessageFormatter.format("#000000 {0} solid", this.context.formatSize(10)) : null;
        }
        elementWriter.writeIfNotEmpty(borderKey, borderValue);
        int margin = this.shape.getMargin(s);
        // The margin is divided by 12700 before being formatted as points, so 25400 becomes 2.0;
        // Integer.MIN_VALUE again means unset.
        elementWriter.writeIfNotEmpty(MessageFormatter.format("fo:margin-{0}", s), margin != Integer.MIN_VALUE ? this.context.formatPoints(margin / 12700.0d) : null);
        this.context.writeSideBorderDetails(this.shape.borders, s);
    }

    /**
     * The object must be a Boolean. True stores str as the colour mode; false lowers pendingCount,
     * and once it reaches zero writeGraphicProperties writes nothing.
     */
    public final void applyFlag(Object obj, String str) {
        if ((Boolean) obj) {
            this.shape.colorMode = str;
        } else {
            this.shape.pendingCount--;
        }
    }

    /**
     * A null width or the exact string 0cm counts as no width; the context is initialised before
     * the comparison.
     */
    public final boolean hasBorderWidth() {
        String lineWidth = this.shape.lineWidth;
        if (lineWidth == null) {
            return false;
        }
        this.context.ensureInitialized();
        return !MessageFormatter.areEqual(lineWidth, "0cm");
    }

    public final boolean hasBorderColor() {
        return this.shape.lineColor != null;
    }

    public final void writeGraphicProperties(boolean z) {
        // When no pending properties remain, nothing is written, not even the start tag.
        if (this.shape.pendingCount <= 0) {
            return;
        }
        OdfXmlWriter writer = this.context.writer;
        writer.startElement("style:graphic-properties");
        OdfXmlWriter elementWriter = this.context.writer;
        elementWriter.writeIfNotEmpty("draw:marker-start-width", this.shape.markerStartWidth);
        elementWriter.writeIfNotEmpty("draw:marker-end-width", this.shape.markerEndWidth);
        elementWriter.writeIfNotEmpty("draw:marker-start", this.shape.markerStart);
        elementWriter.writeIfNotEmpty("draw:marker-end", this.shape.markerEnd);
        elementWriter.writeIfNotEmpty("draw:stroke", this.shape.lineStyle);
        elementWriter.writeIfNotEmpty("draw:stroke-dash", this.shape.lineDash);
        elementWriter.writeIfNotEmpty("svg:stroke-width", this.shape.lineWidth);
        // Stroke colour is left out when the line style is none.
        if (!"none".equals(this.shape.lineStyle)) {
            elementWriter.writeIfNotEmpty("svg:stroke-color", this.shape.lineColor);
        }
        elementWriter.writeIfNotEmpty("svg:stroke-opacity", this.shape.lineOpacity);
        // An unfilled shape writes none as its fill, whatever fillStyle holds.
        elementWriter.writeIfNotEmpty("draw:fill", this.shape.filled ? this.shape.fillStyle : "none");
        elementWriter.writeIfNotEmpty("draw:fill-gradient-name", this.shape.fillGradientName);
        elementWriter.writeIfNotEmpty("draw:shadow-color", this.shape.shadowColor);
        elementWriter.writeIfNotEmpty("draw:shadow", this.shape.shadow);
        elementWriter.writeIfNotEmpty("draw:shadow-opacity", this.shape.shadowOpacity);
        elementWriter.writeIfNotEmpty("draw:shadow-offset-x", this.shape.shadowOffsetX);
        elementWriter.writeIfNotEmpty("draw:shadow-offset-y", this.shape.shadowOffsetY);
        // Gradient fills skip opacity, transparency and solid fill colours. Within this branch,
        // requireNonNull throws NullPointerException if the context has no settings.
        if (!"gradient".equals(this.shape.fillStyle)) {
            elementWriter.writeIfNotEmpty("draw:opacity", this.shape.opacity);
            Objects.requireNonNull(this.context.getSettings());
            elementWriter.writeIfNotEmpty("style:background-transparency", this.shape.backgroundTransparency);
            if (this.shape.filled) {
                elementWriter.writeIfNotEmpty("draw:fill-color", this.shape.fillColor);
                elementWriter.writeIfNotEmpty("fo:background-color", this.shape.backgroundColor);
            }
        }
        elementWriter.writeIfNotEmpty("draw:secondary-fill-color", this.shape.secondaryFillColor);
        writer.writeIfNotEmpty("draw:luminance", this.shape.luminance);
        writer.writeIfNotEmpty("draw:contrast", this.shape.contrast);
        writer.writeIfNotEmpty("draw:color-mode", this.shape.colorMode);
        writeSideProperties("top");
        writeSideProperties("bottom");
        writeSideProperties("left");
        writeSideProperties("right");
        this.context.writeBorderExtras(this.shape.borders);
        // Position attributes are written only when z is false.
        if (!z) {
            OdfXmlWriter positionWriter = this.context.writer;
            positionWriter.writeIfNotEmpty("style:horizontal-pos", this.shape.horizontalPos);
            positionWriter.writeIfNotEmpty("style:horizontal-rel", this.shape.horizontalRel);
            positionWriter.writeIfNotEmpty("style:vertical-pos", this.shape.verticalPos);
            positionWriter.writeIfNotEmpty("style:vertical-rel", this.shape.verticalRel);
        }
        writer.writeIfNotEmpty("fo:clip", this.shape.clip);
        writer.writeIfNotEmpty("style:flow-with-text", this.shape.flowWithText);
        writer.writeIfNotEmpty("style:wrap", this.shape.wrap);
        writer.writeIfNotEmpty("style:run-through", this.shape.runThrough);
        writer.writeIfNotEmpty("fo:wrap-option", this.shape.wrapOption);
        writer.writeIfNotEmpty("draw:auto-grow-height", this.shape.autoGrowHeight ? "true" : "false");
        writer.writeIfNotEmpty("draw:auto-grow-width", this.shape.autoGrowHeight ? "true" : "false");
        writer.endElement(false);
    }

    /**
     * Property 464 is read when z is true and 465 otherwise; an absent property gives null. The
     * size pair depends on i: 2 gives 420/350, 1 gives 315/210, and anything else gives 245/140.
     */
    public final String resolveMarginSize(ShapePropertyMap propertyMap, int i, boolean z) {
        int smallSize;
        int largeSize;
        int propertyId = z ? 464 : 465;
        if (!propertyMap.hasProperty(propertyId)) {
            return null;
        }
        int value = ((Integer) propertyMap.getProperty(propertyId)).intValue();
        if (i == 2) {
            largeSize = 420;
            smallSize = 350;
        } else if (i == 1) {
            largeSize = 315;
            smallSize = 210;
        } else {
            largeSize = 245;
            smallSize = 140;
        }
        return selectSizeValue(value, largeSize, smallSize);
    }

    /**
     * Only value 5 selects the larger size. For example, with sizes 315 and 210, value 5 formats
     * 315 and any other value formats 210.
     */
    public final String selectSizeValue(int i, int i2, int i3) {
        switch (i) {
            case 5:
                i3 = i2;
                break;
        }
        return this.context.formatSize(i3);
    }
}
