package app.layout;

// Stand-in for buildChain: keeps a box layout's box and offset as they were (BoxLayout takes it before the placeholder and alignment shift change them) and builds the chain of character positions at the break point; the chain building is shown by no caller (neutral results: buildChain gives null).
public final class LayoutSnapshot {
    public final FrameSlot box;
    public final int offset;

    public LayoutSnapshot(FrameSlot box, int offset) {
        this.box = box;
        this.offset = offset;
    }

    public CharPosition buildChain(boolean first) {
        return null;
    }
}
