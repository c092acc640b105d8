/*
 * Base for fill elements owned by a Shape, branching on getKind. Kind 0 is a PictureElement
 * holding bytes. Kind 1 is a GradientFill. Kind 4 is a PatternFill with fill and stroke brushes,
 * and kind 5 is a SolidColorFill. For kind 6 the color comes from the style of the owner's parent
 * ElementHolder. Colors are Point references resolved against the owner document's theme. Alpha
 * lives in the first depth-0 modifier of a reference. Writing a color or alpha to a kind-6 element
 * swaps the holder's element for a SolidColorFill.
 */
package app.layout;

import app.codec.BitArrays;
import app.codec.Color2;
import app.codec.Drawable;
import app.util.BitmapUtils;

public abstract class FillBase implements ElementSpec {
    public Shape owner;

    @Override
    public final StyleSlot[] getStyleSlots() {
        // Only kind 1 builds slots, from the gradient stops and the theme, which needs a non-null
        // owner; other kinds return null.
        if (getKind() == 1) {
            return StyleSlotFactory.build(((GradientFill) this).getStops(), this.owner.getDocument().getTheme());
        }
        return null;
    }

    @Override
    public double getOffset() {
        return 0.0d;
    }

    @Override
    public final int getFlags() {
        return 0;
    }

    @Override
    public final void setMode(int value) {}

    public final Point getDataRef() {
        // Picks the main color reference: the stroke brush for kind 4, impl for kind 5, the holder
        // style's fill color for kind 6, otherwise null.
        int type = getKind();
        if (type == 4) {
            return ((PatternFill) this).getStrokeBrush();
        }
        if (type == 5) {
            return ((SolidColorFill) this).getImpl();
        }
        if (type != 6) {
            return null;
        }
        Shape shape = this.owner;
        if (shape == null) {
            return null;
        }
        // Assumes the owner's parentFrame is an ElementHolder; null comes back when that holder
        // has no style.
        ElementHolder holder = (ElementHolder) shape.parentFrame;
        return holder.getStyle() != null ? holder.getStyle().getFillRef().color : null;
    }

    public final Point getRef() {
        // Only kind 4 has a second reference, its fill brush; getBaseColor and getBaseValue depend
        // on it.
        if (getKind() != 4) {
            return null;
        }
        return ((PatternFill) this).getFillBrush();
    }

    @Override
    public final Color2 getColor() {
        // Color2.EMPTY stands in when there is no reference; otherwise the reference is resolved
        // against the owner document's theme.
        return getDataRef() != null ? getDataRef().resolve(this.owner.getDocument().getTheme(), null) : Color2.EMPTY;
    }

    @Override
    public final Color2 getBaseColor() {
        return getRef() != null ? getRef().resolve(this.owner.getDocument().getTheme(), null) : Color2.EMPTY;
    }

    public void applyColor(Point color) {
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality needs equalsDeep and the same kind, which keeps it consistent with hashCode
        // returning the kind.
        if (!BitArrays.equalsDeep(this, obj)) {
            return false;
        }
        return ((FillBase) obj).getKind() == getKind();
    }

    @Override
    public abstract LayoutSettings getBorders(DrawContext context);

    public abstract FillBase copy();

    @Override
    public final byte[] getBytes() {
        // Bytes exist only for kind 0; other kinds read null and setBytes ignores them.
        if (getKind() != 0) {
            return null;
        }
        return ((PictureElement) this).getData().getBytes();
    }

    @Override
    public final void setBytes(byte[] bytes) {
        if (getKind() != 0) {
            return;
        }
        ((PictureElement) this).getData().bytes = bytes;
    }

    public abstract Color2 resolveColor(DrawContext context);

    @Override
    public double getValue() {
        if (getDataRef() == null) {
            return 1.0d;
        }
        // The first depth-0 modifier is taken as the alpha and cast to AlphaModifier; with no
        // reference or no such modifier the value is 1.0.
        for (BaseTransform modifier : getDataRef().getModifiers()) {
            if (modifier.getDepth() == 0) {
                return ((AlphaModifier) modifier).value;
            }
        }
        return 1.0d;
    }

    @Override
    public boolean hasValue() {
        ElementHolder holder = (ElementHolder) this.owner.parentFrame;
        // Tests the holder's current element, not this object, and returns false only for a kind-6
        // element whose holder has no style.
        if (holder.getElement().getKind() != 6) {
            return true;
        }
        return holder.getStyle() != null;
    }

    @Override
    public final void setFillPaint(Color2 color) {
        DefaultShapeModel fill = DefaultShapeModel.of(color);
        int type = getKind();
        // Kinds 4 and 5 replace their brush in place; kind 6 swaps the holder's element; other
        // kinds ignore the color.
        if (type == 4) {
            ((PatternFill) this).strokeBrush = fill;
        } else if (type == 5) {
            ((SolidColorFill) this).impl = fill;
        } else if (type == 6) {
            FillBase element2 = new SolidColorFill(fill);
            element2.owner = this.owner;
            Shape parent = this.owner;
            if (parent != null) {
                ElementHolder holder = (ElementHolder) parent.parentFrame;
                holder.setElement(element2);
            }
        }
    }

    @Override
    public final void setEnabled(boolean enabled) {
        // Enabling when hasValue is false gives the holder a fresh ShapeStyleBase. Disabling
        // clears the style for a kind-6 element and otherwise installs an EmptyItem owned by the
        // same shape.
        ElementHolder holder = (ElementHolder) this.owner.parentFrame;
        if (enabled) {
            if (hasValue()) {
                return;
            }
            if (holder.getElement().getKind() != 6) {
                FillBase element = new DefaultElement();
                holder.setElement(element);
                holder.getElement().owner = this.owner;
            }
            holder.setStyle(new ShapeStyleBase());
        } else if (hasValue()) {
            if (holder.getElement().getKind() == 6) {
                holder.setStyle(null);
                return;
            }
            holder.setElement(new EmptyItem());
            holder.getElement().owner = this.owner;
        }
    }

    @Override
    public void setValue(double value) {
        if (getDataRef() != null) {
            boolean found = false;
            // Updates the first depth-0 modifier or appends a new AlphaModifier; with no reference
            // nothing is stored before the kind-6 swap.
            for (BaseTransform modifier : getDataRef().getModifiers()) {
                if (modifier.getDepth() == 0) {
                    ((AlphaModifier) modifier).value = value;
                    found = true;
                    break;
                }
            }
            if (!found) {
                BaseTransform alpha = new AlphaModifier();
                alpha.value = value;
                BitmapUtils.add(getDataRef().getModifiers(), alpha);
            }
        }
        // A kind 6 element is replaced by a SolidColorFill that wraps the current reference, so
        // later reads go through the holder.
        if (getKind() == 6) {
            // Read after the alpha update, so the replacement SolidColorFill wraps the reference
            // that holds the new value.
            Point ref = getDataRef();
            FillBase element2 = new SolidColorFill(ref);
            element2.owner = this.owner;
            Shape parent = this.owner;
            if (parent != null) {
                ElementHolder holder = (ElementHolder) parent.parentFrame;
                holder.setElement(element2);
            }
        }
    }

    @Override
    public final double getBaseValue() {
        if (getRef() == null) {
            return 1.0d;
        }
        // Same lookup as getValue, applied to the fill brush from getRef, with the same 1.0
        // default.
        for (BaseTransform modifier : getRef().getModifiers()) {
            if (modifier.getDepth() == 0) {
                return ((AlphaModifier) modifier).value;
            }
        }
        return 1.0d;
    }

    @Override
    public final double getSpacing() {
        return 0.0d;
    }

    @Override
    public final double getIndent() {
        return 0.0d;
    }

    @Override
    public final boolean isHidden() {
        return false;
    }

    @Override
    public final void setOwner(Shape shape) {
        this.owner = shape;
    }

    @Override
    public int hashCode() {
        return getKind();
    }

    public abstract int getKind();

    public Drawable createDrawable(DrawContext context) {
        return Drawable.empty();
    }

    @Override
    public final int getTypeCode() {
        // Kind 0 gives 3 and kind 4 gives 1. Kind 1 gives its PathShape fallback's segment count,
        // 7 or 10 for a scaled or unscaled MathLineProps, or 4. Any other kind gives 0.
        int kind = getKind();
        if (kind == 0) {
            return 3;
        }
        if (kind == 1) {
            MathLineProps lineProps;
            GradientShade fallback = ((GradientFill) this).getFallback();
            PathShape pathShape = fallback instanceof PathShape ? (PathShape) fallback : null;
            if (pathShape != null) {
                return pathShape.getSegmentCount();
            }
            GradientShade fallback2 = ((GradientFill) this).getFallback();
            if (fallback2 instanceof MathLineProps) {
                lineProps = (MathLineProps) fallback2;
            } else {
                lineProps = null;
            }
            if (lineProps != null) {
                return lineProps.scaled ? 7 : 10;
            }
            return 4;
        } else if (kind != 4) {
            return 0;
        } else {
            return 1;
        }
    }
}
