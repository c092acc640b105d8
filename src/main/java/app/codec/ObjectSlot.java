package app.codec;

/**
 * An entry of a NodeStack, tagged with the depth it was pushed at.
 */
public class ObjectSlot {
    public int depth;

    /** Releases what the entry holds once it is taken off the stack; a plain entry holds nothing. */
    public void dispose() {
    }
}
