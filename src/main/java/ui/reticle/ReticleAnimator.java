/*
 * Drives a reticle ripple by running five value animators together. Their current values go into
 * public fields that a drawing class reads on each frame, and each update listener calls
 * postInvalidate so the overlay redraws. alpha rises from 0 to 1 over the first 333 ms and falls
 * back to 0 from 667 ms. Between 333 ms and 1166 ms, with easing, insetScale grows from 0 to 1 and
 * strokeScale shrinks from 1 to 0.5. Nothing here starts the set.
 */
package ui.reticle;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;

import androidx.annotation.NonNull;
import androidx.interpolator.view.animation.FastOutSlowInInterpolator;

import documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.overlay.GraphicOverlay;

public final class ReticleAnimator {

    public final AnimatorSet animatorSet;

    public float alpha;
    public float insetScale;
    /**
     * strokeScale starts at 1, so the stroke is full width before its animator first updates,
     * while alpha and insetScale start at 0.
     */
    public float strokeScale = 1f;

    public ReticleAnimator(@NonNull GraphicOverlay graphicOverlay) {

        ValueAnimator alphaAnimator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(333);
        alphaAnimator.addUpdateListener((ValueAnimator animation) -> {
            alpha = (float) animation.getAnimatedValue();
            graphicOverlay.postInvalidate();
        });
        // Despite its name, this animator writes alpha, giving alpha a second writer after the
        // fade-in has ended at 333 ms.
        ValueAnimator insetAnimator = ValueAnimator.ofFloat(1f, 0f)
                .setDuration(500);
        // The ripple fades out from 667 ms to 1167 ms after the start.
        insetAnimator.setStartDelay(667);
        insetAnimator.addUpdateListener((ValueAnimator animation) -> {
            alpha = (float) animation.getAnimatedValue();
            graphicOverlay.postInvalidate();
        });
        // This animator writes insetScale.
        ValueAnimator strokeScaleAnimator = ValueAnimator.ofFloat(0f, 1f)
                .setDuration(833);
        strokeScaleAnimator.setStartDelay(333);
        strokeScaleAnimator.setInterpolator(new FastOutSlowInInterpolator());
        strokeScaleAnimator.addUpdateListener((ValueAnimator animation) -> {
            insetScale = (float) animation.getAnimatedValue();
            graphicOverlay.postInvalidate();
        });
        // This animator writes strokeScale, taking it from full width to half width.
        ValueAnimator scaleAnimator = ValueAnimator.ofFloat(1f, 0.5f)
                .setDuration(833);
        scaleAnimator.setStartDelay(333);
        scaleAnimator.setInterpolator(new FastOutSlowInInterpolator());
        scaleAnimator.addUpdateListener((ValueAnimator animation) -> {
            strokeScale = (float) animation.getAnimatedValue();
            graphicOverlay.postInvalidate();
        });
        // Idle animator that keeps the set running for the full cycle
        ValueAnimator pauseAnimator = ValueAnimator.ofInt(0, 0)
                .setDuration(1000);
        pauseAnimator.setStartDelay(600);
        animatorSet = new AnimatorSet();
        animatorSet.playTogether(alphaAnimator, insetAnimator, strokeScaleAnimator, scaleAnimator, pauseAnimator);
    }

}
