// Stand-in: the offset of a shadow effect in its render target (ImageFilter shifts the shadow by getOffsetX(0), getOffsetY(0)); how the offset follows from the effect's settings is not shown by any caller (neutral results: no offset, 0).
package app.layout;

public final class ShadowLayout {
    public final EffectOptions options;
    public final LayoutContext target;

    public ShadowLayout(EffectOptions options, LayoutContext target) {
        this.options = options;
        this.target = target;
    }

    public double getOffsetX(int index) {
        return 0.0;
    }

    public double getOffsetY(int index) {
        return 0.0;
    }
}
