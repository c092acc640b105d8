package app.codec;

/** A link of an image to a shape slot (PictureRenderer adds a SlotLink per placeholder to TextBlock.links). No file uses a member of it yet; its members come when the files that use them land. */
public interface ShapeLink {
}
