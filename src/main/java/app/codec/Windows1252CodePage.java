package app.codec;

/**
 * Windows-1252, whose encoder hands the characters the code page lacks to a SafeByteEncoder.
 */
public final class Windows1252CodePage extends CodePageEncoding {
    public Windows1252CodePage(CodePageId codePage) {
        super(codePage);
        this.fallback = new SafeByteEncoder(this);
    }
}
