// Result type of LayoutState.getEdge(int, int, boolean), written from its caller: ListCounter reads
// aligned for the start edge (side 1 or 0 by direction) to decide whether the default list indent applies.
package app.layout;

public class LayoutEdge {
    public boolean aligned;
}
