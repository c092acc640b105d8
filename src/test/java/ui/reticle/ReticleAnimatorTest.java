package ui.reticle;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.overlay.GraphicOverlay;

@RunWith(RobolectricTestRunner.class)
public class ReticleAnimatorTest {

    /**
     * One pass of the ripple: each field ends at the end value of the animator that starts from its
     * initial value (alpha 0 -> 1 -> 0, insetScale 0 -> 1, strokeScale 1 -> 0.5), so the ripple has
     * grown outward, thinned and faded out when the pass is over.
     */
    @Test
    public void ripplePassEndsFadedOutAtFullInsetAndHalfStroke() {
        GraphicOverlay overlay = new GraphicOverlay(RuntimeEnvironment.getApplication(), null);
        overlay.layout(0, 0, 400, 400);
        ReticleAnimator animator = new ReticleAnimator(overlay);
        ReticleGraphic graphic = new ReticleGraphic(overlay, animator);
        animator.animatorSet.start();
        ShadowLooper.idleMainLooper(2000, TimeUnit.MILLISECONDS);

        assertEquals(0f, animator.alpha, 0f);
        assertEquals(1f, animator.insetScale, 0f);
        assertEquals(0.5f, animator.strokeScale, 0f);

        graphic.draw(new Canvas(Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888)));
        assertEquals(0, graphic.ripplePaint.getAlpha());
        assertEquals(graphic.rippleStrokeWidth * 0.5f, graphic.ripplePaint.getStrokeWidth(), 0f);
    }
}
