// Stand-in: the images bundled with the engine; here the placeholder picture put in place of an image that could not be converted (neutral results: null, which leaves the image bytes empty).
package app.layout.core;

public final class ImageResources {
    private ImageResources() {
    }

    public static byte[] getPlaceholder() {
        return null;
    }
}
