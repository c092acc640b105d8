/*
 * Turns cubic Bézier curves into polylines as the visitor of a document traversal.
 * applyWithTolerance clamps maxError and step, walks the tree and returns the rebuilt path. begin
 * and apply wrap each node's PathOutline in a Label that is added to the cursor. flattenCurve
 * appends sampled points to the current layer, while resetTo and attach move into and out of
 * nested DocumentSource groups. flattenPath chooses accurate or coarse tolerances.
 */
package app.codec;

import app.util.calc.TextMathUtils;

/**
 * 三次貝塞爾曲線轉線段
 * 對曲線求一階、二階導數計算曲率，曲率大的地方多取點。
 */
public class PathFlattener extends BaseNode
{

    /**
     * Distance in t after which a point is forced even on flat runs; applyWithTolerance clamps it
     * to 0.01 to 0.5.
     */
    public float maxError = 0.15f;
    /**
     * Base increment in t; applyWithTolerance never leaves it above maxError.
     */
    public float step = 0.1f;
    public DocumentSource path;
    public Flag cursor;
    @Override
    public final void apply(Label nodeType) {
        outline.add(layer);
        cursor.add(outline);
    }
    public Label outline;
    @Override
    public final void begin(Label nodeID) {
        outline = new Label();
        layer = new PathOutline();
        outline.id = nodeID.id;
    }
    public PathOutline layer;

    @Override
    public final void combineWith(PathOutline m_graphics) {
        // Appends the other outline's points after the layer's own points, then refreshes the
        // layer.
        layer.points.addAll(layer.points.size, m_graphics.points);
        layer.update();
    }

    @Override
    public final void attach(DocumentSource p_string) {
        // Moves up one level, the counterpart of resetTo; at the root the path stays put.
        if (path.parent != null){
            path = (DocumentSource) path.parent;
        }
    }

    @Override
    public final void accept(TextBlock p_text_voff) {
        path.add(p_text_voff);
    }

    @Override
    public final void createBuffer(Flag m_dpt5) {
        // Creates the cursor that storeState later fills; storeState needs this call first, or
        // cursor is null.
        cursor = new Flag();
    }

    @Override
    public final void flattenCurve(BezierCurve curve) {
        float error = 0.0f;
        float maxError = this.maxError;

        float step = this.step;
        if (curve != null) {
            StraightLine o = new TimeRange(curve.start, curve.end);
            // When both control points lie within the start-to-end range, the whole curve is taken
            // in a single step of 1.
            if (o.contains(curve.control1) && o.contains(curve.control2)) {
                // 控制點都在起點和終點範圍內，整段按一步處理
                step = 1.0f;
            } else {
                // 曲線越長，步長越小
                double a = GeometryUtil.estimateCurveLength(curve.start, curve.control1,
                        curve.control2, curve.end) - 5;
                // Longer curves get more divisions: depth = (int)((length - 5) / 10) + 1. Example:
                // length 45, maxError 0.15 and step 0.1 give depth 5 and step 0.03, which the
                // floor below raises back to 0.1.
                int depth = (int) (a / 10) + 1;
                // error briefly holds the base step so the floor can use it.
                error = step;
                step = maxError / depth;
                // 步長不小於預設步長
                if (step < error) step = error;
            }
            // Starting the accumulator at maxError forces a point at t = 0.
            error = maxError;

            // The bound step/2 + 1 lets t run a little past 1 despite float drift, so the end is
            // always sampled. With step 1 the loop runs only at t = 0 and t = 1, giving the two
            // endpoints.
            for (float t = 0; t <= step / 2 + 1; t += step) {
                long p0 = curve.start, p1 = curve.control1, p2 = curve.control2,
                        p3 = curve.end;
                double t2 = 1 - t;
                double t22 = Math.pow(t2, 2);
                double t1 = Math.pow(t, 2);

                // x and xd are the first and second derivatives of the x coordinate at t, and yd
                // is the second derivative for y; k is the curvature |x*yd - y*xd| / (x² +
                // y²)^1.5.
                double x = 3 * Float.intBitsToFloat((int)p3) * t1
                        + (3 * Float.intBitsToFloat((int)p1) * t2 * (1 - 3*t)
                        + -3 * Float.intBitsToFloat((int)p0) * t22
                        + 3 * Float.intBitsToFloat((int)p2) * t * (2 - 3*t));

                double y = 3 * GeometryUtil.unpackY(p3) * t1
                        + (TextMathUtils.multiplyAddConstant(3 * GeometryUtil.unpackY(p1),
                        t2, 1 - 3*t, -3 * GeometryUtil.unpackY(p0) * t22)
                        + 3 * GeometryUtil.unpackY(p2) * t * (2 - 3*t));

                double xd = 6 * Float.intBitsToFloat((int)p0) * t2
                        - 6 * Float.intBitsToFloat((int)p1) * (2 - 3*t)
                        + 6 * Float.intBitsToFloat((int)p2) * (1 - 3*t)
                        + 6 * Float.intBitsToFloat((int)p3) * t;

                double yd = 6 * GeometryUtil.unpackY(p0) * t2
                        - 6 * GeometryUtil.unpackY(p1) * (2 - 3*t)
                        + 6 * GeometryUtil.unpackY(p2) * (1 - 3*t)
                        + 6 * GeometryUtil.unpackY(p3) * t;

                double k = Math.abs((x*yd - y*xd) / Math.pow((Math.pow(x, 2) +
                        Math.pow(y, 2)), 3.0/2));
                // Accumulation comes before the test, so with step 0.1 and maxError 0.15 a flat
                // curve emits a point at every second sample: 0.25 at t=0, then 0.1, then 0.2.
                error += step;
                // 曲率大於閾值、累計步長達到maxError或到達終點時取點
                if (k > 0.003 || error >= maxError || t >= 1.0f) {
                    // Clamps the overshoot so the last point falls exactly on the curve's end.
                    if (t > 1.0f) t = 1.0f;
                    layer.points.add(GeometryUtil.pointOnCubic(curve.start,
                            curve.control1, curve.control2, curve.end,
                            t));
                    error = 0;
                }
            }
        }
        // The layer is refreshed even when curve is null.
        layer.update();
    }

    @Override
    public final void storeState(final Flag dpt5) {
        Flag cursor = this.cursor;
        // Copies id, style and transform onto the single shared cursor and adds it to the current
        // path.
        cursor.id = dpt5.id;
        cursor.style = dpt5.style;
        cursor.transform = dpt5.transform;
        this.path.add(cursor);
    }

    @Override
    public final void resetTo(DocumentSource source){
        DocumentSource p_string;
        // With no current path the new group becomes the root; otherwise it is nested inside the
        // current group before becoming current.
        if (this.path == null) {
            p_string = new DocumentSource();
        } else {
            p_string = new DocumentSource();
            this.path.add(p_string);
        }
        this.path = p_string;
        this.path.style = source.style;
    }

    public static Flag flattenPath(Flag p_string, boolean accurate) {

        // The result is the first child of the returned path, cast to Flag.
        DocumentSource d = TextMathUtils.createIdAndBind(p_string);
        PathFlattener f = new PathFlattener();
        if (accurate) {
            d = f.applyWithTolerance(d, 0.025f, 0.025f);
        } else {
            d = f.applyWithTolerance(d, 0.15f, 0.1f);
        }
        return (Flag) d.get(0);
    }

    public final DocumentSource applyWithTolerance(
            DocumentSource p_string, float p_dis, float p_step) {
        // Both values are clamped to 0.01 to 0.5 and step is capped at maxError, so accurate mode
        // uses 0.025 and 0.025 and coarse mode uses 0.15 and 0.1.
        this.maxError = MathUtil.clamp(p_dis, 0.01f, 0.5f);
        this.step = MathUtil.clamp(p_step, 0.01f, 0.5f);
        if (this.step > this.maxError) {
            this.step = this.maxError;
        }
        p_string.traverse(this);
        return this.path;
    }
}
