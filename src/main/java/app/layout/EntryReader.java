package app.layout;

import app.codec.BinaryInput;

/** Reads one entry of a record table from its stream (ListItemReader): the child index and the entry's length. */
public interface EntryReader {
    void readEntry(BinaryInput binaryInput, int child, int length);
}
