/*
 * Pairs a FrameProperties owner with a cloneable double style value.
 */
package app.layout;

public final class StyleSlot2 {
    public FrameProperties owner;
    public CloneableDouble style;
}
