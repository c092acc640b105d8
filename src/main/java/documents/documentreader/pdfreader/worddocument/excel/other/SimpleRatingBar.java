/*
 * Draws five stars as paths rebuilt in onDraw, filling each star whose index is below the current
 * rating. Both a touch and setRating go through update, which clamps the value, redraws and passes
 * the fromUser flag to the listener.
 */
package documents.documentreader.pdfreader.worddocument.excel.other;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import preferences.PreferenceStore;

/**
 * A row of five stars. A touch sets the rating to the star under the finger and reports it as a
 * change made by the user; setRating reports it as a programmatic change.
 */
public class SimpleRatingBar extends View {
    public interface OnRatingBarChangeListener {
        void onRatingChanged(SimpleRatingBar simpleRatingBar, float rating, boolean fromUser);
    }

    public static final int NUM_STARS = 5;
    /** Where the screen records that the user has rated ("user_rating"). */
    public PreferenceStore preferences;
    private final Paint filled = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint empty = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path star = new Path();
    private float rating;
    private OnRatingBarChangeListener listener;

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        filled.setColor(0xFFFFA000);
        empty.setColor(0xFFBDBDBD);
    }

    public void setOnRatingBarChangeListener(OnRatingBarChangeListener listener) {
        this.listener = listener;
    }

    public float getRating() {
        return rating;
    }

    public void setRating(float rating) {
        update(rating, false);
    }

    private void update(float value, boolean fromUser) {
        // Clamps to 0..5, so 7 becomes 5 and -1 becomes 0; fractional values are kept.
        rating = Math.max(0, Math.min(NUM_STARS, value));
        invalidate();
        if (listener != null) {
            listener.onRatingChanged(this, rating, fromUser);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Only the lift sets the rating, so dragging across the bar changes nothing until release.
        // The width check avoids dividing by zero before layout.
        if (event.getAction() == MotionEvent.ACTION_UP && getWidth() > 0) {
            // The finger's x is mapped to a star count rounded up: with a 500-pixel width, x = 130
            // gives 1.3 and so 2 stars, and x = 0 gives 0.
            update((float) Math.ceil(event.getX() * NUM_STARS / getWidth()), true);
            performClick();
        }
        // Returning true for every event keeps the gesture on this view, so ACTION_UP arrives
        // here.
        return true;
    }

    @Override
    public boolean performClick() {
        return super.performClick();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cell = getWidth() / (float) NUM_STARS, r = Math.min(cell, getHeight()) * 0.45f;
        for (int i = 0; i < NUM_STARS; i++) {
            star.reset();
            float cx = cell * i + cell / 2, cy = getHeight() / 2f;
            // The ten vertices alternate between the outer radius and 45% of it. They are 36
            // degrees apart and start straight up at -90 degrees.
            for (int p = 0; p < 10; p++) {
                double a = Math.PI / 5 * p - Math.PI / 2;
                float rr = p % 2 == 0 ? r : r * 0.45f;
                float x = cx + (float) (Math.cos(a) * rr), y = cy + (float) (Math.sin(a) * rr);
                if (p == 0) star.moveTo(x, y); else star.lineTo(x, y);
            }
            star.close();
            // Star i is filled when i < rating, so 2.5 fills three stars and 2 fills two.
            canvas.drawPath(star, i < rating ? filled : empty);
        }
    }
}
