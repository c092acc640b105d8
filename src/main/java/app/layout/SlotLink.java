package app.layout;

import app.codec.ShapeLink;

/** A link of a picture's image to a placeholder slot (PictureRenderer adds one per placeholder to the image's links), with the resolver of its geometry. */
public final class SlotLink implements ShapeLink {
    public final ShapeSlot slot;
    public final Object resolver;

    public SlotLink(ShapeSlot slot, Object resolver) {
        this.slot = slot;
        this.resolver = resolver;
    }
}
