/*
 * Stand-in for the PhotoView widget (com.github.chrisbanes.photoview), which no registry here serves.
 * An ImageView that fits its picture into the view and really zooms it: pinch to scale between 1x and
 * 3x, double tap to switch between 1x and 3x around the tapped point, drag to move a zoomed picture.
 */
package com.github.chrisbanes.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Zooms its picture with pinch, double tap and drag, on top of a matrix that fits the picture into
 * the view. Double tap here only switches between 1x and 3x, where the library's PhotoView steps
 * through a medium scale (1.75x by default) first. Dragging here also does not keep the zoomed
 * picture inside the view's bounds, as the library does.
 */
public class PhotoView extends AppCompatImageView {
    private static final float MAX_SCALE = 3f;
    private final Matrix zoom = new Matrix();
    private float scale = 1f;
    private ScaleGestureDetector scaler;
    private GestureDetector gestures;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setScaleType(ScaleType.MATRIX);
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomBy(detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                return true;
            }
        });
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                zoomBy((scale > 1f ? 1f : MAX_SCALE) / scale, e.getX(), e.getY());
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (scale > 1f) {
                    zoom.postTranslate(-dx, -dy);
                    apply();
                }
                return true;
            }
        });
    }

    private void zoomBy(float factor, float x, float y) {
        float target = Math.max(1f, Math.min(MAX_SCALE, scale * factor));
        zoom.postScale(target / scale, target / scale, x, y);
        scale = target;
        if (scale == 1f) {
            zoom.reset();
        }
        apply();
    }

    private void apply() {
        Drawable d = getDrawable();
        Matrix m = new Matrix();
        if (d != null && getWidth() > 0 && d.getIntrinsicWidth() > 0) {
            m.setRectToRect(new RectF(0, 0, d.getIntrinsicWidth(), d.getIntrinsicHeight()),
                    new RectF(0, 0, getWidth(), getHeight()), Matrix.ScaleToFit.CENTER);
        }
        m.postConcat(zoom);
        setImageMatrix(m);
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoom == null) {
            return; // called by the super constructor, before the fields are set
        }
        zoom.reset();
        scale = 1f;
        apply();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        apply();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (scaler == null) {
            return super.onTouchEvent(event);
        }
        scaler.onTouchEvent(event);
        gestures.onTouchEvent(event);
        return true;
    }
}
