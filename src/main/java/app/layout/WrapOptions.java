package app.layout;

/** The options of a TextLineWrapper: the owner (required), whether to hyphenate, and whether breaking is forced. TextLineWrapper also reads writerOptions (isEnabled, handed to its FontRunWriter). */
public class WrapOptions {
    public Object owner;
    public boolean hyphenate;
    public boolean forced;
    public WrapWriterOptions writerOptions = WrapWriterOptions.NONE;
}
