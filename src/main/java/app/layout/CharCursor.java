/*
 * Declares a character filter, cursor positioning and indexed reads that return int.
 */
package app.layout;

public interface CharCursor {
    boolean accepts(char c);

    void moveTo(int i);

    int readAt(int i);
}
