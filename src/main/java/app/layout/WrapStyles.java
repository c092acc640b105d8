package app.layout;

// Stand-in: the wrap mode of a box's wrapping (RunNestingTracker; mode 0 counts as nested); the modes are not shown (neutral results: 0).
public final class WrapStyles {
    private WrapStyles() {
    }

    public static int toMode(Object wrapping) {
        return 0;
    }
}
