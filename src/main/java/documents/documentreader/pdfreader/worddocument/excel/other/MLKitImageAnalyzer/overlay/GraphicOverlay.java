package documents.documentreader.pdfreader.worddocument.excel.other.MLKitImageAnalyzer.overlay;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;

/**
 * A view drawn over the camera preview: it draws its graphics (guarded by lock) and gives the
 * scan rectangle, a centred square, that the reticle frames.
 */
public class GraphicOverlay extends View {

    public final Object lock = new Object();
    public final List<Graphic> graphics = new ArrayList<>();

    public GraphicOverlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** The centred square the reticle frames: 70% of the shorter side of this view. */
    public RectF getScanRect() {
        float side = Math.min(getWidth(), getHeight()) * 0.7f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        return new RectF(left, top, left + side, top + side);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        synchronized (lock) {
            for (Graphic graphic : graphics) {
                graphic.draw(canvas);
            }
        }
    }

    /** One thing drawn on the overlay. */
    public abstract static class Graphic {
        public final GraphicOverlay overlay;
        public final Context context;

        public Graphic(@NonNull GraphicOverlay overlay) {
            this.overlay = overlay;
            this.context = overlay.getContext();
        }

        public abstract void draw(@NonNull Canvas canvas);
    }
}
