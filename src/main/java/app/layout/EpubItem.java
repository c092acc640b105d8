package app.layout;

/** One item of an EPUB package: its href under OEBPS/, its media type and its bytes. */
public abstract class EpubItem {
    public String href;
    public String mediaType;

    public abstract byte[] getContent();
}
