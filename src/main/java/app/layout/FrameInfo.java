package app.layout;

/** The frame a LayoutEntry lays out. No file uses a member of it yet. */
public interface FrameInfo {
}
