/*
 * Draws a scan window over the camera overlay: a tinted backdrop across the whole canvas, a
 * transparent rounded hole at the scan rectangle with a white outline, and an animated ripple ring
 * around the hole. Paints and sizes taken from dimension resources are set up once in the
 * constructor. draw reads the animator's alpha, strokeScale and insetScale on every call to fade,
 * thin and expand the ripple. The scan rectangle is read from the overlay once, at construction.
 */
package ui.reticle;

import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.CornerPathEffect;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import documents.documentreader.pdfreader.worddocument.excel.R;
import documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.overlay.GraphicOverlay;

public final class ReticleGraphic extends GraphicOverlay.Graphic {

    /**
     * Captured once in the constructor; draw does not refresh it from the overlay.
     */
    public RectF scanRect;
    public final Paint strokePaint;
    public final Paint backgroundPaint;
    /**
     * CLEAR mode makes every pixel this paint covers fully transparent, cutting through the
     * backdrop.
     */
    public final Paint clearPaint;

    public final float cornerRadius;

    public final ReticleAnimator animator;

    public final Paint ripplePaint;
    public final int rippleMaxInset;
    public final int rippleStrokeWidth;
    /**
     * Base alpha of the ripple color, saved so that draw scales from it on each frame instead of
     * compounding on a value it already scaled.
     */
    public final int rippleAlpha;

    public ReticleGraphic(@NonNull final GraphicOverlay overlay, @NonNull final ReticleAnimator animator) {
        super(overlay);
        scanRect = overlay.getScanRect();

        strokePaint = new Paint();
        strokePaint.setColor(ContextCompat.getColor(context, R.color.white));
        strokePaint.setAntiAlias(true);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setStrokeWidth(context.getResources().getDimensionPixelOffset(R.dimen._4sdp));

        backgroundPaint = new Paint();
        backgroundPaint.setColor(ContextCompat.getColor(context, R.color.barcode_reticle_background));

        clearPaint = new Paint();
        clearPaint.setAntiAlias(true);
        // Same width as the outline, so the stroked clear pass covers the same band the outline is
        // later drawn on.
        clearPaint.setStrokeWidth(strokePaint.getStrokeWidth());
        clearPaint.setColor(0);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));

        cornerRadius = context.getResources().getDimensionPixelOffset(R.dimen._4sdp);

        Paint reticlePaint = new Paint();
        reticlePaint.setColor(Color.WHITE);
        reticlePaint.setStyle(Paint.Style.STROKE);
        reticlePaint.setStrokeWidth(strokePaint.getStrokeWidth());
        reticlePaint.setPathEffect(new CornerPathEffect(cornerRadius));

        this.animator = animator;

        final Resources res = overlay.getResources();
        ripplePaint = new Paint();
        ripplePaint.setAntiAlias(true);
        ripplePaint.setStyle(Paint.Style.STROKE);
        ripplePaint.setColor(ContextCompat.getColor(context, R.color.reticle_ripple));
        rippleMaxInset = res.getDimensionPixelOffset(R.dimen._15sdp);
        rippleStrokeWidth = res.getDimensionPixelOffset(R.dimen._5sdp);
        rippleAlpha = ripplePaint.getAlpha();
    }

    @Override
    public void draw(@NonNull final Canvas canvas) {
        // The backdrop is painted first, and the later passes cut into it.
        canvas.drawRect(0, 0, canvas.getWidth(), canvas.getHeight(), backgroundPaint);
        // The fill pass clears the inside of the rectangle.
        clearPaint.setStyle(Paint.Style.FILL);
        canvas.drawRoundRect(scanRect, cornerRadius, cornerRadius, clearPaint);
        // The stroke pass also clears the band that straddles the edge, so the white outline is
        // drawn over cleared pixels rather than over the tint.
        clearPaint.setStyle(Paint.Style.STROKE);
        canvas.drawRoundRect(scanRect, cornerRadius, cornerRadius, clearPaint);
        canvas.drawRoundRect(scanRect, cornerRadius, cornerRadius, strokePaint);
        // Example: a base alpha of 255 with animator.alpha 0.5 gives 127, because the cast
        // truncates.
        ripplePaint.setAlpha((int) (rippleAlpha * animator.alpha));
        // The ripple stroke goes from full width down to half width as strokeScale moves from 1 to
        // 0.5.
        ripplePaint.setStrokeWidth(rippleStrokeWidth * animator.strokeScale);
        // Example: rippleMaxInset 30 px and insetScale 0.5 give 15 px.
        final float inset = rippleMaxInset * animator.insetScale;
        // The rectangle grows outward by the inset on every side, and a new RectF is allocated on
        // each draw.
        final RectF insetRect = new RectF(
                scanRect.left - inset, scanRect.top - inset, scanRect.right + inset, scanRect.bottom + inset
        );
        canvas.drawRoundRect(insetRect, cornerRadius, cornerRadius, ripplePaint);

    }
}
