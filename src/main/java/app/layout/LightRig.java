// Result type of SymbolMap.getLightRig(), written from its caller StorageRoot:512 (palette.getLightRig().rigType, next to getBorders().presetType for the camera): the scene's light rig, a holder of its rig type.
package app.layout;

public final class LightRig {
    /** The light rig's type; no reader sets it yet. */
    public int rigType;
}
