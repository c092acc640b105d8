package app.layout;

/** A page number in the WordDocument stream (the page's byte offset / 512). */
public final class PageOffset {
    public final int page;

    public PageOffset(int page) { this.page = page; }
}
