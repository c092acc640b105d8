package app.codec;

/**
 * Stand-in for the engine type DocumentStream2: the members its callers use, typed as they use them.
 * Property setters and getters keep their values and copy methods clone; other bodies give plain values
 * (false, 0, null). The real work belongs to the engine area that owns this type.
 */
public class DocumentStream2 extends DrawingNode implements Cloneable {
    public app.codec.DrawingTreeContainer parent;
    /** The group element whose entries hold this element (SplitCollector puts removed elements back into it). */
    public app.codec.Reference owner;
    /** Writes the drawing as EMF+ records through the writer's set-up (ImageSaver); the stand-in, like ImageLayout, writes nothing. */
    public void writeLayout(app.codec.ImageLayout layout) { }
    public app.codec.DocumentStream2 copy() { try { return (app.codec.DocumentStream2) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    public app.codec.DocumentStream2 copyNode() { try { return (app.codec.DocumentStream2) super.clone(); } catch (CloneNotSupportedException e) { throw new IllegalStateException(e); } }
    // Stand-in: the stream holds no properties (LabelUtil).
    public boolean isEmpty() { return false; }
}
