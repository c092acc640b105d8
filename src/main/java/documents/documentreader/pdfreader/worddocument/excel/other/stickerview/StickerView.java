/*
 * Keeps a list of stickers, each placed by its own matrix, and draws them in list order on top of
 * the image. Adding a sticker resets its matrix to fit the view. In a touch, the topmost sticker
 * under the finger is chosen at ACTION_DOWN and dragged by translating its matrix on each move. It
 * is reported as clicked on ACTION_UP if the finger barely moved.
 */
package documents.documentreader.pdfreader.worddocument.excel.other.stickerview;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatImageView;

import java.util.ArrayList;
import java.util.List;

import app.ui.common.base.widget.view.sticker.Sticker;

/**
 * An image with stickers drawn over it. A sticker is added centred and scaled to half the view's
 * width; a finger moves the sticker it lands on, and a tap on a sticker is reported to the
 * listener.
 */
public class StickerView extends AppCompatImageView {

    /** Told about what happens to the stickers. */
    public interface OnStickerOperationListener {
        void onStickerClicked(Sticker sticker);

        /** Editing is over (e.g. before the stickers are captured). */
        void onDone();
    }

    /**
     * List order is drawing order, so later stickers sit on top and are hit first.
     */
    private final List<Sticker> stickers = new ArrayList<>();
    private OnStickerOperationListener onStickerOperationListener;
    private Sticker touched;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public StickerView(Context context) {
        this(context, null);
    }

    public StickerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public OnStickerOperationListener getOnStickerOperationListener() {
        return onStickerOperationListener;
    }

    public void setOnStickerOperationListener(OnStickerOperationListener listener) {
        this.onStickerOperationListener = listener;
    }

    /**
     * Returns the live list, so a caller that changes it must call refresh to redraw.
     */
    public List<Sticker> getStickers() {
        return stickers;
    }

    public void addSticker(Sticker sticker) {
        // Before layout getWidth is 0, so the measured size is used. If both are 0, the sticker
        // keeps scale 1 and ends up centred on the view's top-left corner.
        int width = getWidth() > 0 ? getWidth() : getMeasuredWidth();
        int height = getHeight() > 0 ? getHeight() : getMeasuredHeight();
        // Example: a 1000-pixel view and a 400-pixel sticker give scale 1.25, so the sticker is
        // 500 wide and shifted 250 from the left.
        float scale = width > 0 && sticker.getWidth() > 0 ? width / 2f / sticker.getWidth() : 1f;
        // Resetting drops any earlier transform, so adding a sticker again recentres it.
        sticker.matrix.reset();
        sticker.matrix.postScale(scale, scale);
        sticker.matrix.postTranslate((width - sticker.getWidth() * scale) / 2, (height - sticker.getHeight() * scale) / 2);
        stickers.add(sticker);
        invalidate();
    }

    /** Draws again, e.g. after the image or a sticker changed. */
    public void refresh() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        for (Sticker sticker : stickers) {
            sticker.draw(canvas);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touched = null;
                // Searches from the end, so the topmost sticker under the finger wins.
                for (int i = stickers.size() - 1; i >= 0 && touched == null; i--) {
                    if (stickers.get(i).contains(x, y)) {
                        touched = stickers.get(i);
                    }
                }
                downX = lastX = x;
                downY = lastY = y;
                // When no sticker is hit, the image view's own handling decides whether the
                // gesture is claimed.
                return touched != null || super.onTouchEvent(event);
            case MotionEvent.ACTION_MOVE:
                if (touched != null) {
                    // Moves by the step since the previous event, not since DOWN, so each move
                    // adds only the new distance.
                    touched.matrix.postTranslate(x - lastX, y - lastY);
                    lastX = x;
                    lastY = y;
                    invalidate();
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (touched != null) {
                    // A tap is a lift within 10 pixels of the DOWN point on both axes; a longer
                    // drag ends without a click.
                    if (Math.abs(x - downX) < 10 && Math.abs(y - downY) < 10 && onStickerOperationListener != null) {
                        onStickerOperationListener.onStickerClicked(touched);
                    }
                    touched = null;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onTouchEvent(event);
    }
}
