package app.codec;

/** The cmap handler of an EMF+ render context (RenderContext makes it with no arguments, after its other handlers, and keeps it in cmapHandler). No file uses a member of it yet; its members come when the files that use them land. */
public final class CmapHandler {
}
