/*
 * Represents a fill of kind 4 made of a blend mode and two brushes, a stroke brush and a fill
 * brush. Both brushes are resolved against a DrawContext's theme and color map. The pair of
 * resolved colors goes to LabelUtil.buildFenceLayout for borders and to ByteSource for drawing.
 * Brushes are created on first access, so a null brush behaves like a fresh DefaultShapeModel
 * everywhere.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.ByteSource;
import app.codec.Color2;
import app.codec.Drawable;

public final class PatternFill extends FillBase {
    public Point strokeBrush;
    public Point fillBrush;
    public int blendMode;

    /**
     * Resolves the stroke brush against the context's theme and color map. resolveColor,
     * getBorders and createDrawable all use this result as their first color.
     */
    public final Color2 resolveFillColor(DrawContext context) {
        return this.getStrokeBrush().resolve(context.getTheme(), context.colorMap);
    }

    @Override
    public final LayoutSettings getBorders(DrawContext context) {
        Color2 color21 = this.resolveFillColor(context);
        // The fill brush gives the second color, resolved the same way as the first.
        Color2 color22 = this.getFillBrush().resolve(context.getTheme(), context.colorMap);
        return LabelUtil.buildFenceLayout(this.blendMode, color21, color22);
    }

    @Override
    public final Drawable createDrawable(DrawContext context) {
        Color2 color21 = this.resolveFillColor(context);
        Color2 color22 = this.getFillBrush().resolve(context.getTheme(), context.colorMap);
        // The blend mode and the colors are passed in the same order that getBorders uses.
        return new ByteSource(this.blendMode, color21, color22);
    }

    @Override
    public final int getKind() {
        // The kind 4 is also the seed that hashCode mixes in.
        return 4;
    }

    /**
     * Lazily creates a default brush, so equals, hashCode, copy and applyColor can always go through
     * this getter.
     */
    public final Point getStrokeBrush() {
        if (this.strokeBrush == null) {
            this.strokeBrush = new DefaultShapeModel();
        }
        return this.strokeBrush;
    }

    public final Point getFillBrush() {
        // Created lazily in the same way as the stroke brush.
        if (this.fillBrush == null) {
            this.fillBrush = new DefaultShapeModel();
        }
        return this.fillBrush;
    }

    @Override
    public final void applyColor(Point source) {
        // The same source is merged into both brushes, and a default brush is created first for
        // any that is missing.
        this.getStrokeBrush().merge(source);
        this.getFillBrush().merge(source);
    }

    @Override
    public final boolean equals(Object object0) {
        // The cast on the next line relies on super.equals having passed.
        if (!super.equals(object0)) {
            return false;
        }
        PatternFill patternFill0 = (PatternFill)object0;
        // Reading the brushes through the getters may create defaults on either object, so an
        // unset brush compares equal to a default one.
        return patternFill0.blendMode == this.blendMode && BitArrays.areEqual(patternFill0.getFillBrush(), this.getFillBrush()) && BitArrays.areEqual(patternFill0.getStrokeBrush(), this.getStrokeBrush());
    }

    @Override
    public final int hashCode() {
        // Swapping the two brushes gives the same hash, but equals still tells them apart because
        // it compares each brush in its own role.
        return 4 ^ this.blendMode ^ this.getFillBrush().hashCode() ^ this.getStrokeBrush().hashCode();
    }

    @Override
    public final Color2 resolveColor(DrawContext context) {
        return this.resolveFillColor(context);
    }

    @Override
    public final FillBase copy() {
        // Each brush is copied with its own copy() rather than shared, so neither brush of the
        // copy is null.
        PatternFill patternFill0 = new PatternFill();
        patternFill0.blendMode = this.blendMode;
        patternFill0.fillBrush = this.getFillBrush().copy();
        patternFill0.strokeBrush = this.getStrokeBrush().copy();
        return patternFill0;
    }

}
