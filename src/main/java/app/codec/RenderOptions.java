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
}
