package app.layout;

import java.util.ArrayList;
import java.util.Objects;

/**
 * The alpha modulate effect of a picture (alphaMod), kind 4 of the effect list: effects holds the
 * effects of its cont child, in document order.
 */
public final class EffectContainer extends PictureEffect {
    public ArrayList<PictureEffect> effects = new ArrayList<>();

    @Override
    public final int size() {
        return 4;
    }

    @Override
    public final boolean equals(Object o) {
        return super.equals(o) && Objects.equals(((EffectContainer) o).effects, this.effects);
    }

    @Override
    public final int hashCode() {
        return 4 ^ this.effects.hashCode();
    }
}
