// Result type of ParseContext.sink, written from its callers: RtfDocumentControls:203 (flushPending) adds counter.next() to it.
package app.layout;

/** The entries an RTF read flushes, in order. */
public class RtfEntrySink {
    private final java.util.ArrayList<Integer> entries = new java.util.ArrayList<>();

    public void addEntry(int entry) {
        this.entries.add(entry);
    }
}
