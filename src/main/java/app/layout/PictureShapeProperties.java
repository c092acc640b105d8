package app.layout;

import app.codec.BitmapCodec;
import app.codec.BitmapImage;
import app.codec.ByteAccumulator;
import app.codec.DataHash;
import java.util.HashMap;

public class PictureShapeProperties extends BaseShapeProperties {
    public HashMap<Integer, Boolean> alphaCache = new HashMap<Integer, Boolean>();
    public PictureElement imageData;

    @Override
    public final boolean hasTransparency() {
        // The base result wins; otherwise the image bytes decide, and missing data counts as
        // opaque.
        boolean alphaFromData = false;
        if (!super.hasTransparency()) {
            if (imageData != null && imageData.getData() != null && imageData.getData().getBytes() != null) {
                byte[] data = imageData.getData().getBytes();
                DataHash info = new DataHash(data);
                int crc = info.value;
                // Results are cached by the checksum of the bytes, so identical image data is
                // decoded only once.
                if (!alphaCache.containsKey(crc)) {
                    try {
                        byte[] imageBytes = imageData.getData().getBytes();
                        Object lock = BitmapCodec.lock;
                        ByteAccumulator stream = new ByteAccumulator(imageBytes, true);
                        alphaCache.put(crc, BitmapImage.decode(stream, BitmapCodec.detectStreamFormat(stream), null, null).bitmap.hasAlpha());
                    }
                    catch (Exception e) {
                        // A failed decode is cached as opaque, so the same bytes are not decoded
                        // again.
                        alphaCache.put(crc, false);
                    }
                }
                alphaFromData = alphaCache.get(crc);
            }
            if (!alphaFromData) {
                return false;
            }
        }
        return true;
    }

    @Override
    public final Frame copy(boolean deep, MergeListener ol) {
        PictureShapeProperties cp = (PictureShapeProperties) super.copy(deep, ol);
        if (imageData != null) {
            // The copy gets its own image element from copy() rather than the original reference.
            cp.imageData = (PictureElement) imageData.copy();
        }
        return cp;
    }

    @Override
    public final int getKind() {
        return 2;
    }

    /** The picture's preset geometry (NodeCursor sets the "rect" preset). */
    // Stand-in: no file reads it back.
    public Object geometry;

    /** The picture's blip fill (NodeCursor sets it). */
    // Stand-in: no file reads it back.
    public HeadingBlock fill;

    /**
     * The flag PictureRenderer hands last to TransformPipeline.applyEffectsDefault (GlyphHandler's hollow), where
     * PieLabelLayout hands its frame's isPreview().
     */
    // Stand-in: the picture keeps no such flag; false.
    public boolean getPlacement() {
        return false;
    }
}
