package app.layout;

/** A node that covers a stretch of the document by a start and an end index. */
public interface IndexedNode {
    int getStartIndex();

    void setStartIndex(int value);

    int getEndIndex();

    void setEndIndex(int value);
}
