package app.layout;

/**
 * The blur a BlurEffectRenderer draws (ReflectionEffectRenderer blurs a reflection with one): its settings
 * are a blur effect, the radius in device units.
 */
public final class ZeroOrder {
    public final BlurEffect settings = new BlurEffect();
}
