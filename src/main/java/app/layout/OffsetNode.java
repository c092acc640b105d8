package app.layout;

/** A node that may know its character offset in the text; -1 where it is not tracked. */
public interface OffsetNode {
    void setOffset(int value);

    int getOffset();
}
