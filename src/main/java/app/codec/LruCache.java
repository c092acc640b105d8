package app.codec;

public class LruCache<T> {
}
