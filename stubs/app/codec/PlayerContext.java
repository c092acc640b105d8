package app.codec;

import java.util.ArrayList;

/**
 * Stand-in for the metafile player's drawing context (the WMF/EMF player state behind RasterDrawer and
 * WmfRecordPlayer): the graphics state with its save/restore stack, the object table, and the document the
 * drawing goes into. The real player outgrows all its callers; this keeps only the members they name, with
 * plain bodies and no drawing of its own.
 */
public class PlayerContext {
    public PlayerState state = new PlayerState();
    public WmfObjectTable objectTable;
    public Output output = new Output();
    public Output document = new Output();
    public Resources resources = new Resources();
    public Page page = new Page();
    public ArrayList<Object> disposables = new ArrayList<>();
    public OffscreenRenderer maskRenderer;

    /** Where the drawing goes. */
    public static class Output {
        public DocumentSource document;
        public DocumentSource content;
    }

    /** The fonts the player draws with. */
    public static class Resources {
        public Fonts fonts = new Fonts();
    }

    public static class Fonts {
        /** A font that has the character, or null. */
        public FontInfo findFallback(FontInfo font, int codePoint, boolean strict) {
            return null;
        }
    }

    /** The page being played. */
    public static class Page {
        public Rectangle bounds;
    }

    public void add(Element3 element) {
    }

    public void addDirect(Element3 element) {
    }

    public void save() {
    }

    public void restore() {
    }

    public void dispose() {
    }
}
