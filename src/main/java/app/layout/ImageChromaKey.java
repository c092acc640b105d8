// Stand-in: result type of ShapeImageData.getChromaKey(), written from its one caller (LabelUtil asks isEnabled() before passing an image through unchanged); no file sets a chroma key on it.
package app.layout;

public final class ImageChromaKey {
    // Stand-in: no file gives the key's colour or turns it on, so it is off.
    public boolean isEnabled() {
        return false;
    }
}
