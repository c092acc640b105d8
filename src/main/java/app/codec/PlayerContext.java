package app.codec;

import java.util.ArrayDeque;
import java.util.ArrayList;

/**
 * The metafile player's drawing context (the WMF/EMF player state behind RasterDrawer and WmfRecordPlayer): the
 * graphics state, the object table the object records fill and SelectObject reads, and the document the drawing
 * goes into (output.document, which WmfRecordPlayer.doProcess gives back). Members no record's own code shows
 * keep a stand-in note.
 */
public class PlayerContext {
    /** WMF objects take the lowest free slot and are named by a 16-bit index, never by a high-bit handle. */
    public WmfObjectTable objectTable = new WmfObjectTable(false);
    public PlayerState state = new PlayerState(objectTable);
    public Output output = new Output();
    public Output document = new Output();
    public Resources resources = new Resources();
    public Page page = new Page();
    public ArrayList<Object> disposables = new ArrayList<>();
    public OffscreenRenderer maskRenderer;
    /** The states SaveDC keeps for RestoreDC, the last one saved on top. */
    public final ArrayDeque<PlayerState> savedStates = new ArrayDeque<>();

    public PlayerContext() {
        output.document = new DocumentSource();
    }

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
        // Stand-in: no fallback font is looked for; none.
        /** A font that has the character, or null. */
        public FontInfo findFallback(FontInfo font, int codePoint, boolean strict) {
            return null;
        }
    }

    /** The page being played. */
    public static class Page {
        public Rectangle bounds;
    }

    /**
     * Adds a drawn figure (RasterDrawer's paths and images) to the output: as it is while nothing is clipped,
     * else in a group that carries the clip's path, as the EMF+ player's CommandQueue puts its drawing under its
     * clip. addDirect appends as it is; whether a clip or a layer sets it apart no caller shows.
     */
    public void add(DrawingNode element) {
        Flag clipPath = state.clip.path();
        if (clipPath == null) {
            output.document.add(element);
            return;
        }
        DocumentSource group = new DocumentSource();
        group.clip = clipPath;
        group.add(element);
        output.document.add(group);
    }

    /** Adds an element (a pixel, a text run) to the output as it is. */
    public void addDirect(DrawingNode element) {
        output.document.add(element);
    }

    /** Keeps a copy of the graphics state (SaveDC); the play goes on with the state as it is. */
    public void save() {
        savedStates.push(state.copy());
    }

    /**
     * Puts back the state last saved (RestoreDC); nothing when none is saved, as the EMF+ player's
     * PaintContext.restore does for a slot it does not hold.
     */
    public void restore() {
        PlayerState saved = savedStates.poll();
        if (saved != null) {
            state = saved;
        }
    }

    // Stand-in: the disposables are not released; nothing.
    public void dispose() {
    }
}
