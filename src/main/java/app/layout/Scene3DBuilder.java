package app.layout;

// Stand-in: builds the parent 3-D scene of a shape from its settings and two anchor points (StorageRoot); the 3-D scene builder is a subsystem, so nothing is applied here (neutral results: the settings passed through, points as given).
public final class Scene3DBuilder {
    private Scene3DBuilder() {
    }

    public static ParentSceneSettings wrapSettings(ParentSceneSettings settings) {
        return settings;
    }

    public static Object toPoint(Object anchorPoint) {
        return anchorPoint;
    }

    public static void applyParentScene(ParentSceneSettings settings, Object first, Object second, Object note) {
    }
}
