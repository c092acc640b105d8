package app.codec;

import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;

/** A stroke paint made for one pen; dispose frees what its brush paint holds. */
public final class StrokePaint {
    public final Paint paint;
    public final FillPaint brush;

    private StrokePaint(FillPaint brush) {
        this.brush = brush;
        this.paint = brush.paint;
    }

    /**
     * The pen's brush, width, caps (0 flat, 1 square, 2 round), join (0 miter, 1 bevel, 2 round),
     * miter limit and dashes (in pen widths). The canvas matrix and the reverse flag leave the paint
     * as it is: Android strokes in the canvas's own units.
     */
    public static StrokePaint create(StrokeStyle pen, Matrix matrix, boolean reverse) {
        StrokePaint stroke = new StrokePaint(FillFactory.create(pen.brush));
        Paint p = stroke.paint;
        p.setStyle(Paint.Style.STROKE);
        p.setStrokeWidth(pen.strokeWidth);
        p.setStrokeCap(pen.startCap == 2 ? Paint.Cap.ROUND : pen.startCap == 1 ? Paint.Cap.SQUARE : Paint.Cap.BUTT);
        p.setStrokeJoin(pen.lineJoin == 2 ? Paint.Join.ROUND : pen.lineJoin == 1 ? Paint.Join.BEVEL : Paint.Join.MITER);
        p.setStrokeMiter(pen.miterLimit);
        if (StrokeStyle.isValidDashArray(pen.dashArray)) {
            float[] dashes = new float[pen.dashArray.length % 2 == 0 ? pen.dashArray.length : pen.dashArray.length * 2];
            for (int i = 0; i < dashes.length; i++) {
                dashes[i] = pen.dashArray[i % pen.dashArray.length] * Math.max(pen.strokeWidth, 1f);
            }
            p.setPathEffect(new DashPathEffect(dashes, pen.dashOffset * Math.max(pen.strokeWidth, 1f)));
        }
        return stroke;
    }

    public void dispose() {
        brush.dispose();
    }
}
