package app.layout;

import java.util.ArrayList;

/**
 * The frames a document has registered (ListCounter registers the frame of a loaded marker picture
 * once and keeps the index it gets for later lookups).
 */
public class FrameRegistry {
    public final ArrayList<ContainerShape> frames = new ArrayList<>();

    /** Adds the frame and returns its index. */
    public int register(ContainerShape frame) {
        this.frames.add(frame);
        return this.frames.size() - 1;
    }
}
