/*
 * Provides the shared base for chart shape renderers. A TextStyle's fill, line and effect
 * references pick per-series modifiers, colors, markers and effect parts, and the series index
 * wraps with modulo so any index maps into a shorter list. Colors, markers and parts come from the
 * DocumentStyles of the layout state's context. getViewport and getTexture build their results
 * once and cache them in fields, so the style must be assigned before either runs, and later style
 * changes are not picked up. pickStyle derives tint or shade variants when the explicit modifiers
 * run out.
 */
package app.layout;

import app.codec.ShapeBuilder;
import app.util.BitmapUtils;

public abstract class ChartRenderer implements ChartShapeRenderer {
    /**
     * Built by getViewport from the style's reference indexes when still null; a value assigned
     * beforehand is used as is.
     */
    public ShapeStyleBase shapeStyle;
    public StyleResolver resolver;
    public ShapeBuilder shapeBuilder;
    public DocumentParts texture;
    public TextStyle style;
    public LayoutState layoutState;

    public ChartRenderer(LayoutState layoutState) {
        this.layoutState = layoutState;
    }

    /**
     * Wraps the index, so with three modifiers series 4 gets modifiers[1].
     */
    public EditContext lineModifier(int i) {
        EditContext[] dywVarArr = this.style.lineRef.modifiers;
        return dywVarArr[i % dywVarArr.length];
    }

    /**
     * Same wrap as lineModifier, but yields null when the fill reference has no modifiers.
     */
    public EditContext fillModifier(int i) {
        EditContext[] dywVarArr = this.style.fillRef.modifiers;
        if (dywVarArr == null) {
            return null;
        }
        return dywVarArr[i % dywVarArr.length];
    }

    /**
     * Wraps the index into the fill's color ids and resolves that id through the document styles;
     * null when there are no ids.
     */
    public final Point getColor(int i) {
        int[] iArr = this.style.fillRef.colorIds;
        if (iArr == null) {
            return null;
        }
        return ((DocumentStyles) this.layoutState.context.getStyles()).getColor(iArr[i % iArr.length]);
    }

    /**
     * Looks up the marker by the fill reference index, applies the fill scale only when it is
     * positive, then colors it for this series, possibly with null from getColor.
     */
    public final MarkItem getSeriesShape(int i) {
        if (this.style.fillRef == null) {
            return null;
        }
        MarkItem prVar = ((DocumentStyles) this.layoutState.context.getStyles()).getMarker(this.style.fillRef.index);
        double d2 = this.style.fillRef.scale;
        if (d2 > 0.0d) {
            prVar.setSize(d2);
        }
        prVar.setColor(getColor(i));
        return prVar;
    }

    /**
     * Returns the explicit edit for the index when there are at least as many edits as the layout
     * has styles; otherwise spreads a tint or shade over the range and, when an edit exists,
     * combines both in a ColorModifierList with the edit first.
     */
    public final EditContext pickStyle(int index, EditContext[] edits) {
        if (edits == null || edits.length < this.layoutState.getStyleCount()) {
            LuminanceModifier right = null;
            EditContext left = null;
            if (edits != null) {
                left = edits[index % edits.length];
            }
            int total = this.layoutState.getStyleCount();
            int idx = index;
            if (edits != null && edits.length < total) {
                // With too few edits each edit is reused for several series, so total becomes the
                // variants per edit and idx the repeat number; e.g. 5 styles, 2 edits, index 3:
                // total (5+1)/2 = 3, idx 1, edit edits[1].
                total = (total + 1) / edits.length;
                idx = index / edits.length;
            }
            // The two extra slots keep the extremes off ±70. Continuing the example, total 5 gives
            // shift 2/5*140-70 = -14, so shade(86); with no edits and 4 styles, index 3 gives
            // total 6 and shift 23.33, so tint(76.67).
            total += 2;
            // Spread the variants evenly between -70 and +70
            double shift = ((double) (idx + 1)) / total * 140.0d + -70.0d;
            if (shift > 0.0d) {
                right = StyleConstants.tint(Math.abs(100.0d - shift));
            }
            if (shift < 0.0d) {
                right = StyleConstants.shade(Math.abs(shift + 100.0d));
            }
            // A shift of exactly 0 (no edits, 2 styles, index 1: 2/4*140-70) makes no modifier,
            // and null is returned even if an edit was picked.
            if (left != null && right != null) {
                ColorModifierList ghVar = new ColorModifierList();
                BitmapUtils.addItem(ghVar.children, left);
                BitmapUtils.addItem(ghVar.children, right);
                return ghVar;
            }
            return right;
        }
        return edits[index % edits.length];
    }

    public final boolean hasSeries() {
        return this.layoutState.settings.getChartData().series.size() > 0;
    }

    /** The chart's document context, the one getViewport and the style lookups read from the layout state. */
    public final ContextAccessor getContext() {
        return this.layoutState.context;
    }

    /**
     * Creates the resolver once: a ShapeStyleBase holding only the indexes of the style's fill,
     * line and effect references (absent ones stay unset), then a StyleResolver at unit scale that
     * every later call reuses.
     */
    public final StyleResolver getViewport() {
        if (this.resolver == null) {
            ContextAccessor context = this.layoutState.context;
            if (this.shapeStyle == null) {
                ShapeStyleBase styleBase = new ShapeStyleBase();
                if (this.style.fillRef != null) {
                    styleBase.fillRef = new FillReference();
                    styleBase.getFillRef().index = this.style.fillRef.index;
                }
                if (this.style.lineRef != null) {
                    styleBase.lineRef = new LineReference();
                    styleBase.getLineRef().index = this.style.lineRef.index;
                }
                if (this.style.effectRef != null) {
                    styleBase.effectRef = new EffectReference();
                    styleBase.getEffectRef().index = this.style.effectRef.index;
                }
                this.shapeStyle = styleBase;
            }
            StyleResolver created = new StyleResolver(this, context, this.shapeStyle);
            this.resolver = created;
            created.scaleX = 1.0d;
            created.scaleY = 1.0d;
        }
        return this.resolver;
    }

    /**
     * Caches the styles part for the effect reference index; without an effect reference it stays
     * null and the lookup is retried on each call.
     */
    public final DocumentParts getTexture() {
        if (this.texture == null && this.style.effectRef != null) {
            this.texture = (DocumentParts) ((DocumentStyles) this.layoutState.context.getStyles()).getPart(this.style.effectRef.index);
        }
        return this.texture;
    }

    /**
     * This base renderer supplies no fill element.
     */
    @Override
    public final FillBase getElement() {
        return null;
    }
}
