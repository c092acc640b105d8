package app.layout;

/**
 * Stand-in for BulletUtil, part of the HTML writer behind ListItemRenderer (the document-to-HTML export engine,
 * which outgrows all its callers): which label font properties an item's style leaves out, and whether a list
 * level is written as a bulleted list. Only the members ListItemRenderer calls, with neutral results (no
 * properties, not bulleted).
 */
public final class BulletUtil {
    public static final String[] EXCLUDED_PROPERTIES = new String[0];

    private BulletUtil() {
    }

    public static boolean isBulleted(LevelProperties level) {
        return false;
    }
}
