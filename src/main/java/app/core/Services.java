package app.core;

// Stand-in: the app's service access point; its callers only touch the settings and drop them (ColumnMarkerNode, ImageNode) (neutral results: null settings).
public final class Services {
    private static final Services INSTANCE = new Services();

    private Services() {
    }

    public static Services getInstance() {
        return INSTANCE;
    }

    public Object getSettings() {
        return null;
    }
}
