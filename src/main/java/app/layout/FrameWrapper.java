package app.layout;

/** A frame of type 4: it wraps the frame that holds the parts (StyleLookup reads the wrapped frame from content). */
public class FrameWrapper extends FrameNode {
    public FrameNode content;
}
