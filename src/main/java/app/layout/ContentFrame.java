package app.layout;

/** A frame that holds content parts directly (StyleLookup takes its first part; BoxLayout tests a box owner's content for it). */
public class ContentFrame extends FrameNode {
}
