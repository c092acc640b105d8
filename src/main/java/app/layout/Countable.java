package app.layout;

/**
 * A numbered item: its count, its list level and its offset in the numbering.
 */
public interface Countable {
    int getCount();

    void setCount(int count);

    int getLevel();

    void setLevel(int level);

    int getOffset();

    void setOffset(int offset);
}
