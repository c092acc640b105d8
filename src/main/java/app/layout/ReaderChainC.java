package app.layout;

/** A link of the chain of readers BodyReader reads a paragraph of a table row with (handed to ElementChainReader): its own reader, then the next link. */
public class ReaderChainC {
    public ReaderChainD first;
    public ParagraphPropertyChain next;

    public ReaderChainC(ReaderChainD first, ParagraphPropertyChain next) {
        this.first = first;
        this.next = next;
    }
}
