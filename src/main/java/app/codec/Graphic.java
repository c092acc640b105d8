package app.codec;

/** The shape a LayoutBox builds (LayoutBox.getShape, cached in cachedShape; a PathGraphic). No file uses a member of it yet; its members come when the files that use them land. */
public interface Graphic {
}
