package app.layout;

/** What a multipart resource loader (WebArchiveLoader) is built on. No file uses a member of it yet. */
public interface CacheHost {
}
