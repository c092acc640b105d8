package app.layout;

import java.util.ArrayList;

/**
 * The node handlers a content copy applies to the nodes it meets (TocField builds one per entry:
 * a change tracker, a kind mapping, then an ElementRemover, the KindHandler for kind 33, and hands
 * it to the copy next to its VisitorList), in the order added.
 */
public final class HandlerList {
    public ArrayList<KindHandler> items = new ArrayList<>();
}
