// Stand-in: result type of RasterDrawer.canvas, written from its caller MetafilePlayer.flushSurface (state.target: the buffered node moved into the output; layers: the painters flushed); no file fills them, so no node is moved and no layer is flushed.
package app.codec;

import java.util.ArrayList;

public final class RasterCanvas {
    public final State state = new State();
    public final ArrayList<CanvasLayer> layers = new ArrayList<>();

    /** The canvas state holding the buffered node. */
    public static final class State {
        public GroupNode target;
    }
}
