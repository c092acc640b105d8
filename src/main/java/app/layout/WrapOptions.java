package app.layout;

/** The options of a TextWrapper2: the owner (required), whether to hyphenate, and whether breaking is forced. TextWrapper2 also reads writerOptions (isEnabled, handed to its FontRunWriter). */
public class WrapOptions {
    public Object owner;
    public boolean hyphenate;
    public boolean forced;
    public WrapWriterOptions writerOptions = WrapWriterOptions.NONE;
}
