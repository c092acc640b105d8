package app.layout;

/** A link of the chain of readers BodyReader reads a paragraph of a table row with (handed to ElementChainReader): its own reader, then the next link. */
public class ReaderChainA {
    public RunPropertyReader first;
    public ReaderChainB next;

    public ReaderChainA(RunPropertyReader first, ReaderChainB next) {
        this.first = first;
        this.next = next;
    }
}
