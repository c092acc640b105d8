package app.layout;

/** A placeholder slot of a shape, which PictureRenderer links an image to (SlotLink). No file uses a member of it yet; its members come when the files that use them land. */
public class ShapeSlot {
}
