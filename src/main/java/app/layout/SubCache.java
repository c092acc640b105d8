package app.layout;

// Stand-in: the style store a CacheFactory shares among its cache's lookup, reader and writer, sized by capacity; StyleComputer also asks it for the reader of a style property by name. No caller shows what it stores or registers a property reader (neutral results: getReader gives null).
public class SubCache {
    public int capacity;

    public SubCache(int capacity) {
        this.capacity = capacity;
    }

    public Rule getReader(String name) {
        return null;
    }
}
