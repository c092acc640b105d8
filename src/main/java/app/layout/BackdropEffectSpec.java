package app.layout;

/**
 * The effect entry of kind 2 in a shape's effect dictionary (ShapeDictionary keeps entries by kind):
 * TransformPipeline.applyStage draws stage 2, the backdrop laid under the shape, from it. No caller
 * reads a value of its own, so it holds none.
 */
public final class BackdropEffectSpec extends DictEntry implements Cloneable {
    @Override
    public final DictEntry copy() {
        try {
            return (BackdropEffectSpec) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getKind() {
        return 2;
    }
}
