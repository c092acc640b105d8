/*
 * Draws one line style, given by a LineFormat, as stroke shapes added to a TextRenderContext's
 * container. drawBorder packs two endpoints at the requested y and first draws any extra lines the
 * style needs. A double style gets a shifted second line; an outer or inner style gets two offset
 * lines in colours derived from hoverBrush. The main line is then drawn in normalBrush. drawLine
 * turns two endpoints into either a straight stroke, dashed from dashPatterns, or a zigzag
 * polyline for the non-solid codes 11, 27 and 43. emit passes each shape through the document's
 * override transform when one is set.
 */
package app.layout;

import app.codec.Color2;
import app.codec.DocumentStream2;
import app.codec.Flag;
import app.codec.GeometryUtil;
import app.codec.Label;
import app.codec.LruCache;
import app.codec.MathUtil;
import app.codec.PathOutline;
import app.codec.StrokeStyle;
import app.util.calc.TextMathUtils;

/**
 * Draws underline and border lines in their dash, double, outer/inner and wavy styles.
 */
public final class LinePainter {
    // Dash patterns keyed by line style code
    public static LruCache<float[]> dashPatterns;

    static {
        // Codes come in pairs that share one pattern. Each pattern's sum is the period that
        // drawLine uses for that code.
        dashPatterns = new LruCache<>(0);
        dashPatterns.put(4, new float[] {1.5f, 1.5f}, true);
        dashPatterns.put(20, new float[] {1.5f, 1.5f}, true);
        dashPatterns.put(7, new float[] {6.0f, 3.0f}, true);
        dashPatterns.put(23, new float[] {6.0f, 3.0f}, true);
        dashPatterns.put(9, new float[] {6.0f, 1.5f, 1.5f, 1.5f}, true);
        dashPatterns.put(25, new float[] {6.0f, 1.5f, 1.5f, 1.5f}, true);
        dashPatterns.put(10, new float[] {4.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f}, true);
        dashPatterns.put(26, new float[] {4.5f, 1.5f, 1.5f, 1.5f, 1.5f, 1.5f}, true);
        dashPatterns.put(39, new float[] {12.0f, 6.0f}, true);
        dashPatterns.put(55, new float[] {12.0f, 6.0f}, true);
    }

    public LayoutInfo chart;
    public LineFormat style;
    public Color2 normalBrush;
    public Color2 selectBrush;
    public Color2 hoverBrush;

    public float originX;
    public float originY;

    /**
     * Draws one line between two packed points.
     */
    public final void drawLine(long dropTarget, long render, Color2 softShadow, TextRenderContext render0) {
        // Every style except the non-solid codes 11, 27 and 43 takes this straight-line path.
        if (style.isSolid()
            || !((style.getStyleCode() == 11 || style.getStyleCode() == 27 || style.getStyleCode() == 43))) {
            // Stroke width is 1 for solid styles and metrics.numerator / metrics.denominator
            // otherwise.
            float numerator = style.isSolid() ? 1.0f : chart.metrics.numerator / chart.metrics.denominator;
            StrokeStyle scrollPos = new StrokeStyle(softShadow, numerator);
            float[] dashArr;
            if (style.isSolid()) {
                // Solid styles use the solid (empty) pattern with a zero offset and never read
                // dashPatterns.
                dashArr = StrokeStyle.SOLID_PATTERN;
            }
            else {
                float[] arr = dashPatterns.get(style.getStyleCode());
                if (arr == null) {
                    dashArr = null;
                }
                else {
                    // The pattern is copied, so scaling never changes the array held in
                    // dashPatterns.
                    float[] fArr = new float[arr.length];
                    System.arraycopy(arr, 0, fArr, 0, arr.length);
                    // Example: code 7 at width 2 gives {3, 1.5}; a width of 1 or less keeps the
                    // pattern as stored.
                    if (numerator > 1.0f) {
                        dashArr = fArr;
                        // Scale the pattern down for wide strokes
                        for (int i0 = 0; i0 < arr.length; i0++) {
                            fArr[i0] /= numerator;
                        }
                    }
                    else {
                        dashArr = fArr;
                    }
                }
            }

            // The start x is the low 32 bits of the packed point read as float bits; y is read
            // with GeometryUtil.upperToFloat.
            float lineStart = Float.intBitsToFloat((int) dropTarget);
            // A code with no table entry gets no dash array, and neither setDashArray nor
            // dashOffset is touched.
            if (dashArr != null) {
                scrollPos.setDashArray(dashArr);

                if (style.isSolid()) {
                    scrollPos.dashOffset = 0.0f;
                }
                else {
                    // Length of one pattern period
                    float input1;
                    int input2 = style.getStyleCode();
                    // Each case is the sum of that code's pattern, e.g. 6 + 3 = 9 for code 7. A
                    // code with a pattern but no case here throws, so this switch and dashPatterns
                    // must change together.
                    switch (input2) {
                    case 4:
                    case 20:
                        input1 = 3.0f;
                        break;
                    case 7:
                    case 23:
                        input1 = 9.0f;
                        break;
                    case 9:
                    case 25:
                        input1 = 10.5f;
                        break;
                    case 10:
                    case 26:
                        input1 = 12.0f;
                        break;
                    case 39:
                    case 55:
                        input1 = 18.0f;
                        break;
                    default:
                        throw new IllegalArgumentException("Specified argument was out of the range of valid values.\r\nParameter name: underline");
                    }

                    // The offset uses the raw, untransformed start x. Example: code 7, x 20 and
                    // width 1 give 20 % 9 = 2.
                    scrollPos.dashOffset = (lineStart % input1) / numerator;
                }
            }

            Flag ctPath = Flag.line(render0.transform(dropTarget), render0.transform(render));
            ctPath.stroke = scrollPos;

            emit(render0, ctPath);
            return;
        }

        // Wavy line: a zigzag polyline around the start point's y
        int styleCode = style.getStyleCode();
        long start = render0.transform(dropTarget);
        long end = render0.transform(render);
        // Code 27 gets a stroke of width 1; codes 11 and 43 get 0.25.
        float strokeWidth = styleCode != 27 ? 0.25f : 1.0f;
        StrokeStyle scrollPos0 = new StrokeStyle(softShadow, strokeWidth);
        Flag pathData = new Flag(scrollPos0);
        Label scrollPos1 = new Label();
        // The zigzag is stroked as an outline and not filled.
        scrollPos1.filled = false;
        pathData.setLabel(scrollPos1);
        float endX = Float.intBitsToFloat((int) end);
        // One vertex for every 2 units of transformed length, plus the start. Example: x from 0 to
        // 10 gives 6 vertices (12 floats) at x 0, 2, 4, 6, 8 and 10; a length of 9 gives 5
        // vertices, ending at x 8.
        float[] points = new float[(((int) ((endX - Float.intBitsToFloat((int) start)) / 2.0f)) + 1) * 2];
        points[0] = Float.intBitsToFloat((int) start);
        points[1] = GeometryUtil.upperToFloat(start);
        float gap = chart.metrics.numerator / chart.metrics.denominator;
        int id = 0;
        // Vertex id+1 sits at start x + 2·(id+1). Its y alternates between start y - gap/2 and start y
        // + gap/2 as MathUtil.isAlternating(id) flips.
        while (id < points.length / 2 - 1) {
            int num0 = id * 2;
            points[num0 + 2] = (id + 1) * 2.0f + Float.intBitsToFloat((int) start);

            float px1;
            if (MathUtil.isAlternating(id)) {
                px1 = GeometryUtil.upperToFloat(start) - (gap / 2.0f);
            }
            else {
                px1 = (gap / 2.0f) + GeometryUtil.upperToFloat(start);
            }

            points[num0 + 3] = px1;
            id++;
        }

        scrollPos1.setOutline(new PathOutline(points));
        emit(render0, pathData);
    }

    public final void emit(TextRenderContext l, Flag handle) {
        // Whatever the override's transform returns is added in place of the shape.
        DocumentStream2 output = handle;
        if (chart.owner.getDocument().getOverride() != null) {
            output = chart.owner.getDocument().getOverride().transform(output);
        }

        l.container.add(output);
    }

    public LinePainter(LayoutInfo chart, LineFormat style, Color2 normalBrush, Color2 selectBrush, Color2 hoverBrush, float originX, float originY) {
        this.chart = chart;
        this.style = style;
        this.normalBrush = normalBrush;
        this.selectBrush = selectBrush;
        this.hoverBrush = hoverBrush;

        this.originX = originX;
        this.originY = originY;
    }

    /**
     * Draws the line at the given y, with its extra double or outer/inner lines.
     */
    public final void drawBorder(float paint, TextRenderContext loader) {
        // Both endpoints share y = paint; originX and originY serve as their x values.
        long input1 = GeometryUtil.packFloats(this.originX, paint);
        long input2 = GeometryUtil.packFloats(this.originY, paint);

        if (style.isDoubleLine()) {
            // Example: a compound width of 10 gives a pad of 0.42 for the second line.
            float pad = (float) style.getCompoundWidth() * 0.042f;

            long shifted1 = TextMathUtils.computeLongFromSum(input1, pad, Float.intBitsToFloat((int) input1) + pad);
            long shifted2 = TextMathUtils.computeLongFromSum(input2, pad, Float.intBitsToFloat((int) input2) + pad);
            // The second line of a double style is drawn in selectBrush, before the main line.
            drawLine(shifted1, shifted2, this.selectBrush, loader);
        }
        else if (style.isOuter() || style.isInner()) {
            // An empty hoverBrush is replaced in the field itself, so later calls see
            // Color2.DEFAULT as well.
            if (this.hoverBrush.isEmptyColor()) {
                this.hoverBrush = Color2.DEFAULT;
            }

            Color2 color0 = TextLineRenderer.dimColor(this.hoverBrush);
            Color2 color1 = TextLineRenderer.adjustColor(this.hoverBrush);

            float weight;
            // For outer styles the first extra line subtracts 0.8 from both x and y; inner styles
            // use -0.8, which adds 0.8 instead.
            if (style.isOuter()) {
                weight = 0.8f;
            }
            else {
                weight = -0.8f;
            }

            drawLine(
                GeometryUtil.packFloats(Float.intBitsToFloat((int) input1) - weight, GeometryUtil.upperToFloat(input1) - weight),
                GeometryUtil.packFloats(Float.intBitsToFloat((int) input2) - weight, GeometryUtil.upperToFloat(input2) - weight),
                color0, loader);

            // The second extra line uses computeLongFromSum with the same weight and the colour
            // from adjustColor.
            drawLine(
                TextMathUtils.computeLongFromSum(input1, weight, Float.intBitsToFloat((int) input1) + weight),
                TextMathUtils.computeLongFromSum(input2, weight, Float.intBitsToFloat((int) input2) + weight),
                color1, loader);
        }

        // The main line is always drawn, and drawn last, in normalBrush.
        drawLine(input1, input2, this.normalBrush, loader);
    }
}
