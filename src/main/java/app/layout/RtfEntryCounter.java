// Stand-in: result type of ParseContext.counter, written from its callers: RtfDocumentControls:203 (flushPending) hands counter.next() to sink.addEntry.
package app.layout;

public class RtfEntryCounter {
    // Stand-in: the numbers the counter gives no file shows; 0.
    public int next() {
        return 0;
    }
}
