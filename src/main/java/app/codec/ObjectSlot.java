package app.codec;

/**
 * An entry of a NodeStack, tagged with the depth it was pushed at.
 */
public class ObjectSlot {
    public int depth;
}
