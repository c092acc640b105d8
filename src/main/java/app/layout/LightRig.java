package app.layout;

/**
 * A 3-D scene's light rig (PropertyBundle.getLightRig, as StorageRoot reads it): the rig's preset type and its
 * rotation, the same latitude/longitude/revolution triple the scene's camera has (EffectSet: start, end,
 * diagonal); the rotation may be null.
 */
public final class LightRig {
    public int rigType;
    public EffectSet lightRotation;
}
