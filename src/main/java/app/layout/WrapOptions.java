package app.layout;

/** The options of a TextWrapper2: the owner (required), whether to hyphenate, and whether breaking is forced. TextWrapper2 also reads writerOptions (isEnabled, handed to a RunWriter); no caller names its type, so it is not written here. */
public class WrapOptions {
    public Object owner;
    public boolean hyphenate;
    public boolean forced;
}
