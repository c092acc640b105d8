/*
 * Sticker that draws a background drawable and, on top of it, a block of text laid out with
 * StaticLayout, both transformed by the inherited matrix. The drawable's intrinsic size sets the
 * sticker size and both bounds rectangles. fitTextToBounds measures the text against textBounds,
 * shrinks the font and, if needed, cuts the text with an ellipsis, then stores the layout that
 * draw renders. No text is drawn until text is assigned and fitTextToBounds has run, because
 * textLayout starts null.
 */
package sticker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import documents.documentreader.pdfreader.worddocument.excel.R;

import app.ui.common.base.widget.view.sticker.Sticker;

import kotlin.jvm.internal.Intrinsics;
import androidx.core.content.ContextCompat;

public final class TextSticker extends Sticker {
    public Drawable drawable;
    public final TextPaint textPaint;
    /**
     * Where the drawable is drawn, in sticker coordinates before the matrix is applied.
     */
    public final Rect drawableBounds;
    /**
     * Area the text is fitted into and centred in; setDrawable resets it to the full sticker.
     */
    public final Rect textBounds;
    /**
     * Font size limits in pixels, converted from sp in the constructor.
     */
    public float minTextSize;
    public float maxTextSize;
    /**
     * Line spacing multiplier for every StaticLayout built here; 1.0 means normal spacing.
     */
    public float lineSpacing;
    public String text;
    /**
     * Built by fitTextToBounds; null until then, and draw skips the text while it is null.
     */
    public StaticLayout textLayout;
    public Layout.Alignment alignment;
    public final Context context;

    /**
     * Zero when the drawable is null, so sizes and bounds derived from it collapse to empty.
     */
    @Override
    public int getWidth() {
        Drawable drawable = this.drawable;
        return drawable != null ? drawable.getIntrinsicWidth() : 0;
    }

    @Override
    public int getHeight() {
        Drawable drawable = this.drawable;
        return drawable != null ? drawable.getIntrinsicHeight() : 0;
    }

    /**
     * Only drops the reference: afterwards getWidth and getHeight return 0 and getDrawable throws,
     * while both bounds keep their old size.
     */
    @Override
    public void release(){
        if (this.drawable != null) {
            this.drawable = null;
        }
    }

    /**
     * Throws if release() has cleared the drawable or the resource lookup returned null.
     */
    @Override
    public Drawable getDrawable() {
        Drawable drawable = this.drawable;
        Intrinsics.checkNotNull(drawable);
        return drawable;
    }

    /**
     * Uses two separate save/concat/restore passes under the same matrix: the first draws the
     * drawable into drawableBounds, the second positions and draws the text.
     */
    @Override
    public void draw(Canvas canvas) {
        Intrinsics.checkNotNullParameter(canvas, "canvas");
        Matrix matrix = this.matrix;
        Intrinsics.checkNotNullExpressionValue(matrix, "matrix");
        canvas.save();
        canvas.concat(matrix);
        if (this.drawable != null) {
            {
                Drawable drawable = this.drawable;
                if (drawable != null) {
                    drawable.setBounds(this.drawableBounds);
                }
                Drawable drawable2 = this.drawable;
                if (drawable2 != null) {
                    drawable2.draw(canvas);
                }
            }
        }
        canvas.restore();
        canvas.save();
        canvas.concat(matrix);
        int dx = 0;
        int dy;
        StaticLayout layout = this.textLayout;
        // center the text vertically, inside the whole sticker or inside the text bounds
        if (this.textBounds.width() == getWidth()) {
            // Example: a sticker height of 200 and a layout height of 60 give dy = 100 - 30 = 70,
            // leaving 70 px above and below the text.
            dy = (getHeight() / 2) - (layout != null ? layout.getHeight() : 0) / 2;
        } else {
            Rect rect = this.textBounds;
            // When textBounds is narrower than the sticker, the text moves to its left edge and is
            // centred within its own height.
            dx = rect.left;
            dy = rect.top + (rect.height() / 2) - (layout != null ? layout.getHeight() : 0) / 2;
        }
        canvas.translate((float) dx, (float) dy);
        StaticLayout staticLayout = this.textLayout;
        if (staticLayout != null) {
            staticLayout.draw(canvas);
        }
        canvas.restore();
    }

    /**
     * Both bounds reset to the new drawable's full intrinsic size, which discards any custom
     * textBounds; returns this for chaining.
     */
    public TextSticker setDrawable(Drawable drawable) {
        Intrinsics.checkNotNullParameter(drawable, "drawable");
        this.drawable = drawable;
        this.drawableBounds.set(0, 0, getWidth(), getHeight());
        this.textBounds.set(0, 0, getWidth(), getHeight());
        TextSticker textSticker = this;
        return textSticker;
    }

    /**
     * Requires non-empty text, a positive textBounds width and height, and a positive maxTextSize;
     * otherwise it returns without touching the paint or textLayout.
     */
    public final TextSticker fitTextToBounds() {
        int height = this.textBounds.height();
        int width = this.textBounds.width();
        String originalText = text;
        if (originalText != null && originalText.length() > 0 && height > 0 && width > 0) {
            float f = this.maxTextSize;
            if (!(f <= ((float) 0))) {
                // shrink the text size until it fits, then ellipsize the last visible line
                float textHeight = ((float) getTextHeight(originalText, width, f));
                while (true) {
                    if (textHeight <= ((float) height)) {
                        break;
                    } else if (!(f > this.minTextSize)) {
                        break;
                    } else {
                        // Steps down 2 px at a time, clamped at minTextSize. Example: with max 64
                        // and min 12 it tries 64, 62, … 14, 12, then stops at 12 even if the text
                        // is still too tall.
                        f = Math.max(f - ((float) 2), this.minTextSize);
                        textHeight = ((float) getTextHeight(originalText, width, f));
                    }
                }
                // Still too tall at the minimum size: lay the text out again and cut it after the
                // last line that fits in the height.
                if ((f == this.minTextSize) && textHeight > ((float) height)) {
                    TextPaint textPaint2 = new TextPaint(this.textPaint);
                    textPaint2.setTextSize(f);
                    StaticLayout staticLayout = new StaticLayout(originalText, textPaint2, width, Layout.Alignment.ALIGN_NORMAL, this.lineSpacing, 0.0f, false);
                    if (staticLayout.getLineCount() > 0) {
                        // getLineForVertical returns the line containing y = height, which is only
                        // partly visible, so the line before it becomes the last kept line.
                        int lineForVertical = staticLayout.getLineForVertical(height) - 1;
                        if (lineForVertical >= 0) {
                            int lineStart = staticLayout.getLineStart(lineForVertical);
                            int lineEnd = staticLayout.getLineEnd(lineForVertical);
                            float lineWidth = staticLayout.getLineWidth(lineForVertical);
                            float measureText = textPaint2.measureText("…");
                            int i = lineEnd - 1;
                            // Drops characters from the end of that line until its width plus the
                            // ellipsis fits the bounds width, then replaces text with everything
                            // up to that point plus the ellipsis; the field keeps the shortened
                            // text for later calls.
                            while (((float) width) < lineWidth + measureText) {
                                lineWidth = textPaint2.measureText(originalText.subSequence(lineStart, i).toString());
                                i--;
                            }
                            this.text = (originalText.subSequence(0, i + 1) + "…");
                        }
                    }
                }
                // The final layout uses the chosen size and the configured alignment; measuring
                // with ALIGN_NORMAL gives the same height, because alignment only shifts lines
                // sideways.
                this.textPaint.setTextSize(f);
                this.textLayout = new StaticLayout(this.text, this.textPaint, this.textBounds.width(), this.alignment, this.lineSpacing, 0.0f, true);
            }
        }
        return this;
    }

    /**
     * Sets textPaint to size f as a side effect and returns the height of the text wrapped at
     * width i, with includePad on as in the final layout.
     */
    public final int getTextHeight(CharSequence charSequence, int i, float f) {
        Intrinsics.checkNotNullParameter(charSequence, "source");
        this.textPaint.setTextSize(f);
        return new StaticLayout(charSequence, this.textPaint, i, Layout.Alignment.ALIGN_NORMAL, this.lineSpacing, 0.0f, true).getHeight();
    }

    public TextSticker(Context context, Drawable drawable, int i) {
        super();
        Intrinsics.checkNotNullParameter(context, "context");
        TextSticker textSticker;
        this.context = context;
        textSticker = this;
        this.lineSpacing = 1.0f;
        textSticker.drawable = null;
        // The drawable must be set before the bounds below, because they read its size through
        // getWidth and getHeight.
        this.drawable = ContextCompat.getDrawable(context, R.drawable.sticker_transparent_background);
        // Flag 1 is Paint.ANTI_ALIAS_FLAG.
        this.textPaint = new TextPaint(1);
        this.drawableBounds = new Rect(0, 0, getWidth(), getHeight());
        this.textBounds = new Rect(0, 0, getWidth(), getHeight());
        // 6 sp and 32 sp converted to pixels; for example, a scaledDensity of 2 gives 12 px and 64
        // px, the range fitTextToBounds searches.
        this.minTextSize = context.getResources().getDisplayMetrics().scaledDensity * 6.0f;
        this.maxTextSize = context.getResources().getDisplayMetrics().scaledDensity * 32.0f;
        this.alignment = Layout.Alignment.ALIGN_CENTER;
        this.textPaint.setTextSize(this.maxTextSize);
    }
}
