// Stand-in: the offset of a shadow effect in its render target, a kind of LayoutConfig (ImageFilter holds it as one and shifts the shadow by getOffsetX(0), getOffsetY(0)); how the offset follows from the effect's settings is not shown by any caller (neutral results: no offset, 0).
package app.layout;

public final class ShadowLayout extends app.codec.LayoutConfig {
    public final EffectOptions options;
    public final LayoutContext target;

    public ShadowLayout(EffectOptions options, LayoutContext target) {
        this.options = options;
        this.target = target;
    }

    @Override
    public int getOffsetX(int index) {
        return 0;
    }

    @Override
    public int getOffsetY(int index) {
        return 0;
    }
}
