package app.codec;

/**
 * Which page a page saver is asked to write (PageSaver.saveTo): SvgSaver hands its index on to the
 * drawing settings.
 */
public final class PageRequest {
    public int pageIndex;
}
