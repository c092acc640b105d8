/*
 * Holds a start node and an end LinkedNode together with an integer index.
 */
package app.layout;

public final class Span
{
    public LinkedNode start;
    public LinkedNode end;
    public int index;
}
