// Stand-in: result type of ContainerShape.getOwner(), written from its one caller FloatLayout (:49 reads settings.fixedPosition.isEnabled(): fixed positioning keeps a floated shape's location, else the aligned origin replaces it); no file shows the owner or keeps the setting, so fixed positioning reads as off.
package app.layout;

public final class ShapeOwner {
    public final Settings settings = new Settings();

    /** The owner's settings: the fixed-position switch FloatLayout tests. */
    public static final class Settings {
        public final Switch fixedPosition = new Switch();
    }

    /** An on/off setting. */
    public static final class Switch {
        // Stand-in: the setting is not kept; false.
        public boolean isEnabled() {
            return false;
        }
    }
}
