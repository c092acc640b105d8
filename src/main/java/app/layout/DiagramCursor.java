package app.layout;

/**
 * The cursor of a diagram frame (NodeWrapper.cursor): the slots its style reference and its fill element live in, so
 * they change along with the cursor. Not the diagram's layout definition (DiagramLayoutDefinition), which GraphicFrameParser keeps in
 * NodeWrapper.layoutDefinition.
 */
public final class DiagramCursor {
    public final Slot<MarkItem> styleSlot = new Slot<>();
    public final Slot<FillBase> elementSlot = new Slot<>();

    /** A slot holding one value. */
    public static final class Slot<T> {
        public T value;

        public T getValue() {
            return this.value;
        }
    }
}
