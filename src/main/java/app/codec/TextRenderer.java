/*
 * Draws one text element onto an Android Canvas. A lazily created GlyphRenderer is tried first
 * when the element's box is plain and not forced, or when its font is in symbolFonts and the paint
 * lacks a glyph. Otherwise, or if that renderer throws, the Paint draws the text. In that case
 * some symbol-font text is remapped first, certain Times New Roman text is drawn one code point at
 * a time, and text under large or tiny canvas scales is drawn at device scale.
 */
package app.codec;

import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.os.Build;

import java.io.Closeable;
import java.util.HashSet;
import java.util.Set;

public final class TextRenderer implements Closeable {
    /**
     * Fonts whose text goes to the glyph renderer only when the paint cannot draw it; the set
     * holds one entry.
     */
    public static final Set<String> symbolFonts = new HashSet<String>() {
        {
            add("Cambria Math");
        }
    };
    public final BaseNode context;
    public GlyphRenderer glyphRenderer;

    public TextRenderer(ColorPalette colorPalette, BaseNode context) {
        this.context = context;
    }

    public final void drawText(Canvas canvas, Paint paint, TextElement textElement, float x, float y) {
        if (!StringUtil.hasText(textElement.getText())) {
            return;
        }
        if (!textElement.skipGlyphs) {
            boolean useGlyphRenderer;
            if (textElement.metrics.box.plain && !textElement.metrics.box.forced) {
                useGlyphRenderer = true;
            } else if (symbolFonts.contains(textElement.metrics.box.name)) {
                String text = textElement.getText();
                boolean hasGlyph = true;
                if (!MessageFormatter.isEmpty(text)) {
                    // Paint.hasGlyph exists from API 23 onward; older systems use the width test
                    // below.
                    if (Build.VERSION.SDK_INT >= 23) {
                        hasGlyph = paint.hasGlyph(text);
                    } else {
                        // a visible code point that measures no width has no glyph in the font
                        CodePointIterator codePointIterator = new CodePointIterator(text);
                        while (codePointIterator.hasNext()) {
                            int nextCodePoint = codePointIterator.nextCodePoint();
                            if (!Character.isSpaceChar(nextCodePoint) && nextCodePoint != 0
                                    && paint.measureText(CharUtil.codePointToString(nextCodePoint)) <= 0.0f) {
                                hasGlyph = false;
                                break;
                            }
                        }
                    }
                }
                // For symbol fonts, the glyph renderer is used only when the paint cannot show the
                // text.
                useGlyphRenderer = !hasGlyph;
            } else {
                useGlyphRenderer = false;
            }
            if (useGlyphRenderer) {
                try {
                    if (this.glyphRenderer == null) {
                        this.glyphRenderer = new GlyphRenderer();
                    }
                    this.glyphRenderer.draw(textElement, this.context);
                    return;
                } catch (Exception e) {
                    // fall back to drawing the text with the paint
                }
            }
        }
        String text = textElement.getText();
        if (!StringUtil.hasText(text)) {
            return;
        }
        String fontName = textElement.metrics.box.name;
        // Text in these symbol fonts is remapped through the matching DrawContext table before
        // drawing; text in other fonts is left unchanged.
        if ("Wingdings".equals(fontName)) {
            PageStyle symbolMap = DrawContext.wingdings;
            text = DrawContext.convertSymbols(text, symbolMap);
        } else if ("Wingdings 2".equals(fontName)) {
            PageStyle symbolMap = DrawContext.wingdings2;
            text = DrawContext.convertSymbols(text, symbolMap);
        } else if ("Wingdings 3".equals(fontName)) {
            PageStyle symbolMap = DrawContext.wingdings3;
            text = DrawContext.convertSymbols(text, symbolMap);
        } else if ("Webdings".equals(fontName)) {
            PageStyle symbolMap = DrawContext.webdings;
            text = DrawContext.convertSymbols(text, symbolMap);
        } else if ("Symbol".equals(fontName)) {
            PageStyle symbolMap = DrawContext.symbol;
            text = DrawContext.convertSymbols(text, symbolMap);
        }
        String currentFontName = textElement.metrics.box.name;
        String originalText = textElement.getText();
        int indexOf;
        // True when the font name starts with Times New Roman and the first 'W' in the text is
        // followed by a lowercase letter. "Wa" qualifies. "aW" does not, because its W is last. "W
        // Wa" does not, because only the first W is checked and a space follows it.
        boolean hasEndingWrapChar = currentFontName.startsWith("Times New Roman") && !MessageFormatter.isEmpty(originalText)
                && (indexOf = originalText.indexOf('W')) >= 0 && indexOf <= originalText.length() - 2
                && Character.isLowerCase(originalText.charAt(indexOf + 1));
        if (hasEndingWrapChar) {
            String codePointText = textElement.getText();
            if (!MessageFormatter.isEmpty(codePointText)) {
                CodePointIterator codePointIterator = new CodePointIterator(codePointText);
                while (codePointIterator.hasNext()) {
                    int nextCodePoint = codePointIterator.nextCodePoint();
                    char[] chars = Character.toChars(nextCodePoint);
                    canvas.drawText(chars, 0, chars.length, x, y, paint);
                    // Each code point is placed using the advance from the element's metrics, not
                    // the paint's own spacing.
                    x += textElement.metrics.advance(nextCodePoint);
                }
            }
            return;
        }
        Matrix matrix = canvas.getMatrix();
        float[] values = new float[9];
        matrix.getValues(values);
        // Matrix values 0 and 4 are the x and y scale factors.
        float abs = Math.abs(values[0]);
        float abs2 = Math.abs(values[4]);
        // The plain draw is used when either scale is zero or at most 1e-5, or when either scale
        // lies in (0.1, 3]. The device-scale path below runs only when each scale is above 3 or
        // lies in (1e-5, 0.1].
        if (Float.compare(abs, 0.0f) == 0 || Float.compare(abs2, 0.0f) == 0 || (abs > 0.1f && abs <= 3.0f) || ((abs2 > 0.1f && abs2 <= 3.0f) || abs <= 1.0E-5d || abs2 <= 1.0E-5d)) {
            canvas.drawText(text, x, y, paint);
            return;
        }
        // draw at device scale so that strongly scaled text keeps its proportions
        Matrix currentMatrix = canvas.getMatrix();
        float[] currentValues = new float[9];
        currentMatrix.getValues(currentValues);
        float scaleX = currentValues[0];
        float scaleY = currentValues[4];
        float max = Math.max(scaleX, scaleY);
        if (Float.compare(max, 0.0f) == 0) {
            max = 1.0f;
        }
        float inverse = 1.0f / Math.abs(max);
        canvas.save();
        // Scaling the canvas by 1/|max| while multiplying the text size and position by max leaves
        // the text where it was. At scale 5, 12-unit text becomes 60 units at (5x, 5y) under a 0.2
        // canvas scale.
        canvas.scale(inverse, inverse);
        Paint scaledPaint = new Paint(paint);
        scaledPaint.setTextSize(Math.abs(paint.getTextSize() * max));
        float scaledX = x * max;
        float scaledY = max * y;
        // A coordinate is negated when its own scale is negative. With both scales at -5, max is
        // -5, so x*-5 flips back to 5x, while abs keeps the text size positive.
        if (scaleX < 0.0f) {
            scaledX = -scaledX;
        }
        if (scaleY < 0.0f) {
            scaledY = -scaledY;
        }
        canvas.drawText(text, scaledX, scaledY, scaledPaint);
        canvas.restore();
    }

    @Override
    public final void close() {
    }
}
