package app.codec;

/**
 * The session a metafile is processed in: the log its problems go to, and the flags set when
 * processing fails or a record stops it.
 */
public class RenderOptions {
    public Palette logger;
    public boolean failed;
    public boolean hasError;
    public boolean stopped;
    public long key;
    // Stand-in: nothing sets the resolution a metafile image is loaded at (MetafileImageLoader pairs 0 as 96).
    public float getDpiX() { return 0f; }
    // Stand-in: see getDpiX.
    public float getDpiY() { return 0f; }
    // Stand-in: nothing sets the bounds a metafile image is loaded into (MetafileImageLoader copies them).
    public Rectangle bounds;

    public RenderOptions() {
    }

    // Stand-in: TextBlock makes a sub-render's options from the clip's options data and size hint; no file shows what they set.
    public RenderOptions(Object data, long sizeHint) {
    }
}
