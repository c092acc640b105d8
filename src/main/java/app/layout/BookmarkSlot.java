package app.layout;

/**
 * A bookmark end of the binary bookmark table; its name is null until a start entry links it.
 */
public final class BookmarkSlot {
    public String name;

    public BookmarkSlot() {
    }

    public BookmarkSlot(String name) {
        this.name = name;
    }
}
