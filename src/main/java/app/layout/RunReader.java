package app.layout;

// Stand-in: reads a w:customXml element of a section's content (SectionContentHandler, case 21) with the shared CacheStore at the level it is given; the element reader is not part of this program yet (neutral results: read consumes nothing).
public final class RunReader {
    public CacheStore store;
    public int level;

    public RunReader(CacheStore store, int level) {
        this.store = store;
        this.level = level;
    }

    public void read(ReadContext context) {
    }
}
