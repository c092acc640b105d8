package app.layout;

import app.codec.BinaryInput;

/** Receives the entries of a PLC (a plex of character positions with one data item each) as PlcReader reads them. */
public interface PlcHandler {
    /** One entry: the reader stands at its data item; it covers the character positions from start up to end. */
    void addPiece(BinaryInput p, int start, int end);
}
