package app.layout;

/** Lays out the frames of a page: the role LayoutEngine plays for the page renderer. */
public interface FrameLayouter extends RenderTarget {
}
