package app.layout;

import app.codec.Rectangle;

// Written from its caller PageRenderer: the path info a rendered label part carries (DocumentSource.pathInfo): the part's
// measured rectangle and the kind and extent of the path its style entry gives (ShapePath). A plain holder.
public final class PathInfo {
    public final Rectangle bounds;
    public final Object kind;
    public final Object extent;

    public PathInfo(Rectangle bounds, Object kind, Object extent) {
        this.bounds = bounds;
        this.kind = kind;
        this.extent = extent;
    }
}
