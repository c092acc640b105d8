package app.codec;

/**
 * An element of a drawing's tree that a namespace resolver or a repeating visitor is given; level is
 * its mark (32768 marks one a repeater leaves out).
 */
public abstract class DrawingTreeElement {
    public int level;
}
