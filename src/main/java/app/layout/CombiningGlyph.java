/*
 * Lays out one combining accent as a filled glyph path for math text. The constructor sorts the
 * character into one of four placement modes. arrangeChildren builds the outline from the
 * element's font in the text colour and widens it according to that mode. It then moves the
 * outline so its bounding box starts at the origin and stores that box as the element bounds.
 */
package app.layout;

import app.codec.BrushValue;
import app.codec.Flag;
import app.layout.codec.CompiledGlyph;
import app.codec.GlyphPaths;
import app.codec.Matrix2;
import app.codec.Rectangle;
import app.codec.ShapeBuilder;

public final class CombiningGlyph extends MathTextElement {
    public char character;
    public float minWidth;
    /**
     * Width handling set by the constructor: 0 leaves the glyph as drawn, 1 stretches it to
     * minWidth, 2 stretches it to half of minWidth, and 3 adds a ThresholdTransform when it is
     * narrower than minWidth.
     */
    public int placement;

    @Override
    public final void arrangeChildren() {
        int i2 = getFont().glyphIds.lookup(this.character);
        Flag pathBuilder = GlyphPaths.create(getFont().decodeGlyphs(new ErrorListener(getRenderSettings())).get(i2), getLayoutBox().size);
        pathBuilder.fill = new BrushValue(getTextColor());
        graphics.add(pathBuilder);
        switch (this.placement) {
            case 1:
                scaleToMinWidth(this.minWidth, pathBuilder);
                break;
            case 2:
                scaleToMinWidth(this.minWidth / 2.0f, pathBuilder);
                break;
            case 3:
                float f2 = this.minWidth;
                Rectangle measured = new ShapeBuilder().measure(pathBuilder);
                if (!(measured.width >= f2)) {
                    pathBuilder.addEffect(new ThresholdTransform(f2, measured));
                }
                break;
        }
        // The box is measured after any stretch or effect, so the shift uses the final extents;
        // e.g. a box with left 3 and top -12 is moved by (-3, 12).
        Rectangle bounds2 = getStyleContext().measure(pathBuilder);
        Matrix2 transform = new Matrix2();
        transform.translate(-bounds2.left, -bounds2.top);
        pathBuilder.transform(transform);
        this.bounds = new Rectangle(0.0f, 0.0f, bounds2.width, bounds2.height);
    }

    public CombiningGlyph(RunContext runProps, char combiningChar, TextFormat dp) {
        super(runProps, Character.toString(combiningChar), dp);
        this.character = combiningChar;
        char c = this.character;
        // Code points 780, 770, 771 and 774 get mode 2; 8400, 8401, 8406, 8407 and 8417 get mode
        // 3; 768, 769, 775, 776, 8411 and 8412 get mode 0; every other character gets mode 1.
        if (c != 780) {
            if (c != 8417 && c != 8400 && c != 8401 && c != 8406 && c != 8407) {
                if (c != 8411 && c != 8412) {
                    switch (c) {
                        case 768:
                        case 769:
                            break;
                        case 770:
                        case 771:
                            this.placement = 2;
                            return;
                        default:
                            switch (c) {
                                case 774:
                                    this.placement = 2;
                                    return;
                                case 775:
                                case 776:
                                    break;
                                default:
                                    this.placement = 1;
                                    return;
                            }
                    }
                }
                this.placement = 0;
                return;
            }
            this.placement = 3;
            return;
        }
        this.placement = 2;
    }

    public final void scaleToMinWidth(float minWidth2, Flag path) {
        float width = getStyleContext().measure(path).width;
        // Glyphs already at least as wide are left alone, so the scale only ever grows; e.g. width
        // 4 and target 10 give an x-scale of 2.5 with height unchanged.
        if (width >= minWidth2) {
            return;
        }
        Matrix2 transform = new Matrix2();
        transform.scale(minWidth2 / width, 1.0f);
        path.transform(transform);
    }
}
