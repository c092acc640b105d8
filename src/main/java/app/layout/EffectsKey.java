package app.layout;

import java.util.Objects;

/**
 * The key a run style's text-effect renderer is kept under in its MapRegistry: two styles share a
 * renderer when they are visually equal (SpanStyle.isVisuallyEqual: the same effects layout, the
 * same rendered size within a tolerance, the same font).
 */
public final class EffectsKey extends EffectKey {
    public final SpanStyle style;

    public EffectsKey(SpanStyle style) {
        this.style = style;
    }

    @Override
    public boolean equals(Object obj) {
        return obj instanceof EffectsKey && this.style.isVisuallyEqual(((EffectsKey) obj).style);
    }

    /** The layout and the font identity only: the size is compared within a tolerance. */
    @Override
    public int hashCode() {
        return Objects.hash(this.style.getLayout(), this.style.getRun().font.getIdentity());
    }
}
