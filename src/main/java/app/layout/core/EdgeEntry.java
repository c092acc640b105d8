package app.layout.core;

import app.codec.ListNode;

/** One output record of the polygon clipper (EdgeSweep.edges): its ring of points, or null when it has none. */
public class EdgeEntry {
    public ListNode ring;
}
