package app.codec;

/**
 * Handed to a BidiResolver by a caller that lays the runs out itself; while one is set, numbers
 * take the level of the text before them.
 */
public interface BidiCallback {
}
