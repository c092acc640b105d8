// Written: a text container written as a list of boxes, from its one reader SpanBuilder.reset (the owner it casts
// to end a span with the container's box writer). Under pending/ since it extends the excluded TextContainer.
package app.layout;

public abstract class BlockList extends TextContainer {
    /** The writer the container's boxes are written with. */
    // Stand-in: no file sets it; a fresh one, since SpanBuilder reads its output at once.
    public BoxWriter boxWriter = new BoxWriter();

    public BlockList(BaseDocument context, ByteBuffer2 runProps) {
        super(context, runProps);
    }
}
