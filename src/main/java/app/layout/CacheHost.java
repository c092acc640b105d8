package app.layout;

/** What a multipart resource loader (ResourceLoader2) is built on. No file uses a member of it yet. */
public interface CacheHost {
}
