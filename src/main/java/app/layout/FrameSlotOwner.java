package app.layout;

import app.codec.Insets;

/**
 * What owns a picture's frame (PictureRenderer casts the picture host's owner to it): the slide it is
 * on, whose image store the picture's image block is made with.
 */
public interface FrameSlotOwner {
    Slide getSlide();

    /** The slide of a frame owner, as PictureRenderer reads it. */
    interface Slide {
        Insets getImageStore();
    }
}
