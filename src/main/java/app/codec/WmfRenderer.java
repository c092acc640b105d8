/*
 * Abstract base for the drawing side of a metafile player. Subclasses implement each fill, stroke,
 * clip, text, image and paint-update call. This class only holds the host, the clip switch, the
 * render options and a player context of its own. The constructor creates that context and dispose
 * releases it, so dispose belongs after the renderer's last drawing call.
 */
package app.codec;

/**
 * The drawing side of a metafile player: the record players hand each drawing record (rectangles,
 * arcs, chords, pies, polygons, paths, text and images) to one of these methods (RasterDrawer draws
 * them into a document).
 */
public abstract class WmfRenderer {
    public HostContext hostContext;
    /**
     * This class never reads ignoreClip; any effect it has lies in the subclasses.
     */
    public boolean ignoreClip;
    public RenderOptions options;
    /**
     * Each renderer gets a new PlayerContext in its constructor, and this class never shares it
     * with another renderer.
     */
    public PlayerContext context;

    public WmfRenderer(HostContext hostContext, boolean ignoreClip, RenderOptions options) {
        this.hostContext = hostContext;
        this.ignoreClip = ignoreClip;
        this.options = options;
        this.context = new PlayerContext();
    }

    /**
     * Points reach the polygon and path methods as long arrays and reach drawPoint as a single
     * long; this class does not define how those values are laid out.
     */
    public abstract void fillRect(Rectangle r);
    public abstract void eraseRect(Rectangle r);
    public abstract void enqueue(DocumentSource document);
    public abstract void drawCircle(Rectangle bbox, long start, long end);
    public abstract void drawArc(Rectangle bbox, long start, long end);
    public abstract void drawPoint(long xy, Color2 color);
    public abstract void drawPolygon(long[] coords);
    public abstract void drawPolyline(long[] coords);
    public abstract void strokePolyline(long[] coords);
    public abstract void fillPolyline(long[] coords);
    public abstract void drawRectWithMask(Rectangle bbox, long size);
    public abstract void drawRegion(Rectangle bbox);
    public abstract void fillPathList(long[][] pathList);
    public abstract void fillPaths(long[] coords);
    public abstract void strokePaths(long[][] pathList);
    public abstract void clipRect(Rectangle r);
    public abstract void drawOval(Rectangle bbox, long end, long start);
    public abstract void drawText(long size, String text, PointList positions, int textAlign, float scaleX, float scaleY, Flag metaPath);
    public abstract void drawImage(Rectangle sourceRegion, Rectangle destRegion, Matrix2 transform, byte[] data);
    public abstract void drawEmbeddedImage(Rectangle target, Rectangle src, byte[] imageData);
    public abstract void drawScaledImage(Rectangle srcRegion, Rectangle destRegion, byte[] bitmapData, int raster);
    public abstract void setFillColor(long color);
    public abstract void updateLinePaint();
    public abstract void updatePaintOnly();
    public abstract void updateStrokeAndPaint();
    public abstract void drawPicture(RegionRecord region, StrokeStyle penStyle, Drawable brush);
    public abstract void drawRoundRect(Rectangle bbox, long start, long end);
    public abstract void flushToStream(int id);

    /** Ends the play: the player context gives up what it holds (its disposables). */
    public void dispose() {
        context.dispose();
    }
}
