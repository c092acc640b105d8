// Stand-in: type of FrameHost.layoutCache, written from its caller TableBorderResolver: layoutCell marks a cell's element visited (markVisited(element, true)) and the table's end flushes it (flush()); no file says what is cached, so both do nothing.
package app.layout;

public class FrameLayoutCache {

    // Stand-in: nothing is cached, so nothing is marked.
    public void markVisited(Item element, boolean visited) {
    }

    // Stand-in: nothing is cached, so nothing is flushed.
    public void flush() {
    }
}
