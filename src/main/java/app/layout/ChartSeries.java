/*
 * Lays out one legend entry: a text label and an optional marker shape placed in a slot of a given
 * height, collected into a new DocumentSource. create builds the label through LegendLayout and
 * takes the line height from the font metrics. layout then resizes the marker to the requested
 * width and height, positions marker and label, grows the slot until the label fits, and stores
 * the packed width and height in nextOffset. shape and nextOffset hold results only after layout
 * has run, and layout changes the shared LabelPoint's handle transform, size and stroke in place.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.MathUtil;
import app.codec.Matrix2;
import app.codec.StrokeStyle;
import app.util.BitmapUtils;

public final class ChartSeries {
    public DocumentSource shape;
    /**
     * Packed label right edge and slot height from the last layout; 0 before layout runs.
     */
    public long nextOffset = 0L;
    public LegendLayout label;
    public LabelPoint group;
    public float size;
    public float labelHeight;
    public AxisOptions series;

    public ChartSeries(LegendLayout labelLayout, LabelPoint entry, float seriesSize, float labelHeight, AxisOptions series) {
        this.label = labelLayout;
        this.group = entry;
        this.size = seriesSize;
        this.labelHeight = labelHeight;
        this.series = series;
    }

    public static ChartSeries create(String text, LegendSettings fontMetrics, LabelPoint entry, float delta, LayoutState state, AxisOptions options) {
        return new ChartSeries(LegendLayout.layoutLabel(TextFactory.createText(text), fontMetrics, state, false), entry, delta, TextFactory.getFontMetrics(fontMetrics.defaults, state).getLineHeight(), options);
    }

    /**
     * cursorY and marginX are the wanted marker width and height, marginY the marker's horizontal
     * offset, and offsetY the lift of marker and text above the slot bottom.
     */
    public final void layout(float cursorY, float marginX, float marginY, float offsetY, LayoutState state) {
        this.shape = new DocumentSource();
        boolean hasGroup = this.group != null;
        float totalSize = this.size;
        // Places the text so its last line ends offsetY above the bottom of the original slot,
        // even when the slot later grows.
        float textStartY = totalSize - this.labelHeight - offsetY;
        // Growth happens in whole steps of size with 3% slack: size 100 and label 250 give 200
        // (206 < 250), then 300 (309 ≥ 250), so totalSize ends at 300.
        if (this.label.bounds.height > totalSize) {
            // Grow the slot by whole steps until the label fits
            for (; totalSize * 1.03 < this.label.bounds.height; totalSize += this.size) {
            }
        }
        float baseOffset = 0.0f;
        if (hasGroup) {
            LabelPoint point = this.group;
            // The marker is rescaled only when its width differs from the requested one; storing
            // the new width afterwards makes repeated layouts skip this.
            if (!MathUtil.nearlyEqual(point.width, cursorY)) {
                DocumentSource groupShape = point.handle;
                if (groupShape.transform == null) {
                    groupShape.transform = new Matrix2();
                }
                int kind = point.kind;
                // Other kinds scale the whole marker on both axes and divide the first child's
                // stroke width by the horizontal factor to offset that scaling.
                if (kind != 1 && kind != 4) {
                    DocumentStream2 j = groupShape.getChild(0);
                    Flag uVar = (Flag) (j instanceof Flag ? j : null);
                    if (uVar != null) {
                        float scaleX = cursorY / point.width;
                        point.handle.transform.scale(scaleX, marginX / point.height);
                        point.height = marginX;
                        StrokeStyle stroke = uVar.stroke;
                        if (stroke != null) {
                            stroke.strokeWidth /= scaleX;
                        }
                    }
                } else {
                    // Kinds 1 and 4 stretch only the first child horizontally and move the second
                    // child by half the width change to keep it centred; e.g. width 100 to 160
                    // moves it 30.
                    DocumentStream2 j = groupShape.getChild(0);
                    Flag uVar = (Flag) (j instanceof Flag ? j : null);
                    if (uVar != null) {
                        if (uVar.shapeTransform == null) {
                            uVar.shapeTransform = new Matrix2();
                        }
                        uVar.shapeTransform.scale(cursorY / point.width, 1.0f);
                    }
                    if (point.handle.getChildCount() >= 2) {
                        DocumentStream2 j2 = point.handle.getChild(1);
                        Flag uVar2 = (Flag) (j2 instanceof Flag ? j2 : null);
                        if (uVar2 != null) {
                            if (uVar2.shapeTransform == null) {
                                uVar2.shapeTransform = new Matrix2();
                            }
                            uVar2.shapeTransform.translate((cursorY - point.width) / 2.0f, 0.0f);
                        }
                    }
                }
                point.width = cursorY;
            }
            LabelPoint current = this.group;
            DocumentSource currentShape = current.handle;
            if (currentShape.transform == null) {
                currentShape.transform = new Matrix2();
            }
            // Aligns the marker bottom offsetY above the slot bottom, using its possibly updated
            // height.
            float groupY = this.size - current.height - offsetY;
            currentShape.transform.translate(marginY, groupY, 1);
        } else {
            // Without a marker no horizontal offset is kept, so the label starts at the callout
            // gap.
            marginY = 0.0f;
        }
        // Gap before the label: 28.67% of the slot size less 12700, e.g. 100000 gives 15970; wide
        // markers (≥ 242570 or ≥ 323850) use 0.45 or 0.7 of the renderers' base size instead.
        float offsetCallout = (this.size * 0.2867f) - 12700.0f;
        if (hasGroup) {
            float groupWidth = this.group.width;
            if (groupWidth >= 323850.0f) {
                offsetCallout = state.renderers.baseSize * 0.7f;
            } else if (groupWidth >= 242570.0f) {
                offsetCallout = state.renderers.baseSize * 0.45f;
            }
        }
        // Label x is the gap after the marker's right edge when there is a marker, otherwise the
        // gap alone.
        float offsetX = offsetCallout + (hasGroup ? marginY + this.group.width : baseOffset);
        this.label.root.transform.translate(offsetX, textStartY);
        this.shape.add(this.label.root);
        if (hasGroup) {
            this.shape.add(this.group.handle);
        }
        // Width is the label's right edge, height the grown slot.
        this.nextOffset = BitmapUtils.packSize(this.label.bounds.width + offsetX, totalSize);
    }
}
