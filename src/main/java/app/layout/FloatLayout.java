/*
 * Computes where a chart's container shape is laid out and builds the DocumentSource that draws
 * it. The constructor first seeds the layout engine's width, height and enabled flag, runs
 * layoutFrame, and reads the measured size back. It may shift the origin by paragraph alignment
 * and wrap mode, then stores the result as the renderer's contentBounds. Next it calls
 * restoreLayout and gives the returned document a rotation and translation matrix. Finally it sets
 * a clip rectangle widened by computeBounds and the border. canFloat and isSideFloat decide
 * whether the measured width or height replaces the shape's own size.
 */
package app.layout;

import app.codec.DocumentSource;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.common.CommonUtil;

public final class FloatLayout
{
    public FrameLayouter engine;
    public SeriesRenderer chart;
    public DocumentSource result;

    public FloatLayout(FrameLayouter engine, SeriesRenderer chart)
    {
        this.engine = engine;
        this.chart = chart;
        // All work runs only when the engine is a LayoutEngine that has a zone for this chart's
        // shape; otherwise result stays null.
        if (engine != null && ((LayoutEngine)engine).zoneMap.containsKey(chart.chartData))
        {
            BorderSet2 outlineGeometry = null;
            Object section;
            if (this.engine != null && ((LayoutEngine)this.engine).zoneMap.containsKey(chart.chartData))
            {
                ContainerShape canvas = chart.chartData;
                ScaleResolver scaleInfo = chart.scaleInfo;
                // The packed long holds the width's float bits in its low 32 bits (read with
                // Float.intBitsToFloat) and the height in its high half (read with
                // CommonUtil.getHigh).
                long size = scaleInfo.rotateSize(scaleInfo.bounds.getSize(), true);
                // The width is clamped to at least 1 and the height to at least 0 before they are
                // given to the engine.
                float minWidth = Math.max(1.0F, Float.intBitsToFloat((int)size));
                float minHeight = Math.max(0.0F, CommonUtil.getHigh(size));
                boolean topFloat = canFloat(canvas, this.engine);
                boolean sideFloat = isSideFloat(canvas, this.engine);
                LayoutEngine layout = (LayoutEngine)this.engine;
                // Size and enabled are set on the engine before layoutFrame runs; afterwards
                // the engine's width and height are read back as the required size.
                layout.cachedWidth = minWidth;
                layout.textWidth = minHeight;
                // Enabling the engine with topFloat lets the measured width differ from the seeded
                // one; canFloat is true only for width mode 2 with no flow.
                layout.enabled = topFloat;
                section = layout.layoutFrame((ValueSource) canvas);
                long bounds = chart.scaleInfo.bounds.getLocation();
                // The origin is adjusted by alignment only when the shape's owner does not have
                // fixed positioning enabled.
                if (!chart.chartData.getOwner().settings.fixedPosition.isEnabled())
                {
                    int horzAlign = chart.chartData.getFrameProperties().format.getParagraphFormat().getAlignment();
                    long contentBox = chart.scaleInfo.bounds.getLocation();
                    Rectangle r = new Rectangle(contentBox, size);
                    LayoutEngine current = (LayoutEngine)this.engine;
                    long required2D = CommonUtil.packFloats(current.cachedWidth, current.textWidth);
                    int docPosition = this.chart.chartData.getFrameProperties().getWrapMode();
                    long newContentBox = r.getSize();
                    long newOrig = r.getLocation();
                    // A shift is computed only when the available height exceeds the height the
                    // engine requires; otherwise the original origin is kept.
                    if (!(CommonUtil.getHigh(newContentBox) <= CommonUtil.getHigh(required2D)))
                    {
                        float shift;
                        // Alignment 2 shifts by the whole spare height and 1 by half of it; 0 and
                        // 3 to 9 give no shift, and any other value throws. Example: available 100
                        // and required 60 give 40 for alignment 2 and 20 for alignment 1.
                        switch (horzAlign)
                        {
                        case 2:
                            shift = CommonUtil.getHigh(newContentBox) - CommonUtil.getHigh(required2D);
                            break;
                        case 1:
                            shift = (CommonUtil.getHigh(newContentBox) - CommonUtil.getHigh(required2D)) * 0.5F;
                            break;
                        case 0:
                        case 3:
                        case 4:
                        case 5:
                        case 6:
                        case 7:
                        case 8:
                        case 9:
                            shift = 0.0F;
                            break;
                        default:
                            throw new IllegalArgumentException();
                        }
                        float x;
                        float y;
                        // Wrap modes 1, 3 and 5 move x left by the shift, mode 2 moves x right,
                        // and any other mode moves y down instead.
                        switch (docPosition)
                        {
                        case 1:
                        case 3:
                        case 5:
                            x = Float.intBitsToFloat((int)newOrig) - shift;
                            y = GeometryUtil.getY(newOrig);
                            break;
                        case 2:
                            x = Float.intBitsToFloat((int)newOrig) + shift;
                            y = GeometryUtil.getY(newOrig);
                            break;
                        default:
                            x = Float.intBitsToFloat((int)newOrig);
                            y = GeometryUtil.getY(newOrig) + shift;
                        }
                        newOrig = GeometryUtil.pack(x, y);
                    }
                    long newContentSize = r.getSize();
                    // Only the origin changes here; the size stays the shape's rotated size.
                    bounds = new Rectangle(newOrig, newContentSize).getLocation();
                }
                // The engine's measured width is used only when topFloat holds, and its measured
                // height only when sideFloat holds; otherwise the shape's own size is kept.
                float width = topFloat ? ((LayoutEngine)this.engine).cachedWidth : Float.intBitsToFloat((int)size);
                float height = sideFloat ? ((LayoutEngine)this.engine).textWidth : CommonUtil.getHigh(size);
                ScaleResolver target = chart.scaleInfo;
                // The chosen size is passed through rotateSize before it is stored with the
                // computed origin as the content bounds.
                long contentSize = target.rotateSize(CommonUtil.packFloats(width, height), true);
                target.contentBounds = new Rectangle(bounds, contentSize);
            }
            else
            {
                section = null;
            }
            ContainerShape canvas = chart.chartData;
            // Outline geometry is passed only when the shape has an outline; otherwise
            // restoreLayout receives null.
            if (canvas.hasOutline())
            {
                outlineGeometry = canvas.getOutline().getPath().toGeometry(null);
            }
            long bounds = chart.scaleInfo.bounds.getLocation();
            long prev1 = chart.scaleInfo.contentBounds.getLocation();
            long contentBox = chart.scaleInfo.getRotatedSize(true);
            LayoutEngine layout = (LayoutEngine)this.engine;
            long required2D = CommonUtil.packFloats(layout.cachedWidth, layout.textWidth);
            // f is the rotated content height minus the content origin's y; restoreLayout gets the
            // bounds' y plus this offset.
            float f = CommonUtil.getHigh(contentBox) - GeometryUtil.getY(prev1);
            DocumentSource document = layout.restoreLayout(section, required2D, GeometryUtil.getY(bounds) + f, outlineGeometry);
            // restoreLayout may return null; in that case result stays null.
            if (document != null)
            {
                ScaleResolver scaleInfo = chart.scaleInfo;
                // The rotation is used in degrees. At 90 the matrix is first moved right by the
                // rotated height, and at 270 it is moved down by the rotated width, so the rotated
                // content lands at a non-negative offset before the content origin's translation
                // is applied.
                int docPosition = scaleInfo.rotation;
                Matrix2 m = new Matrix2();
                m.rotate(docPosition, 1);
                long prev = scaleInfo.contentBounds.getLocation();
                long newContentBox = scaleInfo.getRotatedSize(true);
                if (docPosition == 90)
                {
                    m.translate(CommonUtil.getHigh(newContentBox), 0.0F, 1);
                }
                else if (docPosition == 270)
                {
                    m.translate(0.0F, Float.intBitsToFloat((int)newContentBox), 1);
                }
                m.translate(Float.intBitsToFloat((int)prev), GeometryUtil.getY(prev), 1);
                document.transform = m;

                // calculate outer bounds
                BoxSize bounds1 = computeBounds(chart);

                ContainerShape shape = chart.chartData;
                float g;
                // A border width of at most 1 contributes half its width as g; a thicker border
                // gives g = 0. Example: a border of 0.5 gives g = 0.25.
                if (shape.getBorderWidth() <= 1.0)
                {
                    g = (float)shape.getBorderWidth() / 2.0F;
                }
                else
                {
                    g = 0.0F;
                }
                long frameSize = chart.scaleInfo.getRotatedSize(true);
                // The clip's x starts at -(width + g) and y at -g. Its width is the frame width
                // plus the computed width and height plus 2g, and its height is the frame height
                // plus 2g. Example: frame 100x50, bounds 10x5 and g 0.25 give a clip at (-10.25,
                // -0.25) of size 115.5x50.5.
                float left = bounds1.width;
                float extra = left + bounds1.height;
                float b = Float.intBitsToFloat((int)frameSize) + extra;
                float border = g * 2.0F;
                float h = CommonUtil.getHigh(frameSize) + border;

                //output
                document.clip = Flag.fromRect(new Rectangle(-left - g, 0.0F - g, b + border, h));

                result = document;
            }
        }
    }

    /**
     * Starts from two insets chosen by wrap mode and grows them to the farthest right and bottom
     * edges of the shape's child cells. It then adds the border width plus 5 to both. Example:
     * inset 10, a cell at offset 20 with length 30 and a border of 1 give a width of 50 + 6 = 56.
     */
    public static BoxSize computeBounds(SeriesRenderer chart)
    {
        ContainerShape chartData = chart.chartData;
        FrameProperties vertRange = chartData.getFrameProperties();
        float outerWidth;
        double outerHeight;

        int position = vertRange.getWrapMode();
        // Wrap modes 1 and 3 take the right and top insets, mode 2 takes the top and right insets,
        // and any other mode takes the left and bottom insets.
        switch (position)
        {
        case 1:
        case 3:
            outerWidth = (float) vertRange.getInsetRight();
            outerHeight = vertRange.getInsetTop();
            break;

        case 2:
            outerWidth = (float) vertRange.getInsetTop();
            outerHeight = vertRange.getInsetRight();
            break;

        default:
            outerWidth = (float) vertRange.getInsetLeft();
            outerHeight = vertRange.getInsetBottom();
        }
        float outerBottom = (float) outerHeight;

        // Only children of kind 8 are enumerated, and each is cast to CellNode to read its
        // horizontal and vertical spans.
        ChildList nodes = new ChildList<>(chartData, 8, false);
        java.util.Iterator iterator = nodes.iterator();
        while (iterator.hasNext())
        {
            CellNode tableCell = (CellNode) iterator.next();
            float left = (float) tableCell.properties.getHorizontalSpan().getOffset();
            float right = tableCell.properties.getHorizontalSpan().getLength() + left;
            if (right > outerWidth)
                outerWidth = right;

            float top = (float) tableCell.properties.getVerticalSpan().getOffset();
            float bottom = tableCell.properties.getVerticalSpan().getLength() + top;
            if (bottom > outerBottom)
                outerBottom = bottom;
        }

        float cellPadding = (float) (chartData.getBorderWidth() + 5.0);

        return new BoxSize(outerWidth + cellPadding, outerBottom + cellPadding);

    }

    /**
     * Side floating requires shape property 190 to be true and either no engine or an engine
     * without flow.
     */
    public static boolean isSideFloat(ContainerShape canvas, FrameLayouter engine)
    {
        boolean sideFloat = (Boolean)canvas.getProperty(190);
        sideFloat = sideFloat && (engine == null || !((LayoutEngine)engine).hasFlow);
        return sideFloat;
    }

    /**
     * Floating in width requires the frame's width mode to be 2 and either no engine or an engine
     * without flow.
     */
    public static boolean canFloat(ContainerShape canvas, FrameLayouter engine)
    {
        boolean canFloat = canvas.getFrameProperties().getWidthMode() == 2;
        canFloat = canFloat && (engine == null || !((LayoutEngine)engine).hasFlow);
        return canFloat;
    }

    // Stand-in: the insets of the float state's text (ShapeLayoutBuilder).
    public static app.codec.Insets computeInsets(SeriesRenderer state) { return null; }
}
