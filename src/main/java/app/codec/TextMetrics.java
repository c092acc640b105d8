package app.codec;

import android.graphics.Paint;
import android.graphics.Typeface;

/** The measures of a font at one size: the font (box) and the advance of a code point. */
public class TextMetrics {
    public final FontInfo box;
    public final float size;
    // Stand-in: the factor MeasuredTextElement turns its engine-measured width into this font's width with; no file sets it, so 0.
    public float scale;

    public TextMetrics(FontInfo box, float size) {
        this.box = box;
        this.size = size;
    }

    public float advance(int codePoint) {
        Paint paint = new Paint();
        paint.setTypeface(Typeface.create(box.name, Typeface.NORMAL));
        paint.setTextSize(size);
        return paint.measureText(new String(Character.toChars(codePoint)));
    }
}
