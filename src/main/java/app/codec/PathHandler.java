package app.codec;

import java.util.HashMap;
import java.util.Map;

/**
 * The object table of an EMF+ render context (RenderContext.pathHandler): the regions, images, paths
 * and fonts the records define, by object id, and the seven working paths the context releases when
 * it is disposed.
 */
public final class PathHandler {
    public final RenderContext context;
    public final Map<Integer, ShapeRegion> regions = new HashMap<>();
    public final Map<Integer, FontDescriptor> images = new HashMap<>();
    public final Map<Integer, Flag> paths = new HashMap<>();
    public final Map<Integer, FontEntry> fonts = new HashMap<>();
    public Object path;
    public Object fillPath;
    public Object strokePath;
    public Object clipPath;
    public Object glyphPath;
    public Object outlinePath;
    public Object scratchPath;

    public PathHandler(RenderContext context) {
        this.context = context;
    }

    /** Releases a working path when it holds something to give up (a Renderable); anything else is left to the collector. */
    public static void release(Object path) {
        if (path instanceof Renderable) {
            ((Renderable) path).dispose();
        }
    }
}
