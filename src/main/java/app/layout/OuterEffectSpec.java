package app.layout;

/**
 * The effect entry of kind 4 in a shape's effect dictionary (ShapeDictionary keeps entries by kind):
 * TransformPipeline.applyStage draws stage 4, the outer effect around the shape, from it. No caller
 * reads a value of its own, so it holds none.
 */
public final class OuterEffectSpec extends DictEntry implements Cloneable {
    @Override
    public final DictEntry copy() {
        try {
            return (OuterEffectSpec) this.clone();
        } catch (CloneNotSupportedException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public final int getKind() {
        return 4;
    }
}
