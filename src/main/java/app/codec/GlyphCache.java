/*
 * Decides whether an image shape must be re-encoded because of its format, opacity, color map or a
 * crop that does not cover the whole image, and if so returns a copy built from re-encoded bytes.
 * Encoded bytes are cached per shape, and a miss on the map's own lookup falls back to scanning
 * for an entry with the same image array and equal settings, so distinct shape objects with
 * identical settings reuse one encoding.
 */
package app.codec;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class GlyphCache {

    public HashMap<ImageShape, byte[]> cache = new HashMap<>();

    /**
     * Returns shape itself when no conversion is needed. Otherwise, returns a new ImageShape with the
     * re-encoded bytes, the same attributes and cloned metadata.
     */
    public final ImageShape getOrCreateTransformed(ImageShape shape) {
        boolean needsTransform;

        int format = BitmapCodec.detectFormat(shape.imageData);
        FaxParams size = BitmapCodec.readSize(shape.imageData, format);
        // Opacity of exactly -Float.MAX_VALUE or of 1 or more, with no color map and a format
        // needing no conversion, does not force re-encoding on these grounds.
        if (!BitmapCodec.requiresConversion(format) ? shape.opacity != -3.4028235E38f && shape.opacity < 1.0f || shape.colorMap != null : true) {
            needsTransform = true;
        } else if (!shape.cropRect.isEmpty()) {
            // A crop matching the full image counts as no change: a 100 x 50 image cropped at 0,
            // 0, 100, 50 is returned as is.
            needsTransform = (shape.cropRect.left == 0.0f && shape.cropRect.top == 0.0f && shape.cropRect.width == size.width && shape.cropRect.height == size.height) ? false : true;
        } else {
            needsTransform = false;
        }
        if (!needsTransform) {
            return shape;
        }
        byte[] encoded = BitArrays.getIfPresent(this.cache, shape);
        if (encoded == null) {
            // Look for a cached shape with the same image and settings
            Iterator<Map.Entry<ImageShape, byte[]>> it = this.cache.entrySet().iterator();
            while (it.hasNext()) {
                Map.Entry<ImageShape, byte[]> next = it.next();
                ImageShape key = next.getKey();
                boolean matches;
                if (key == shape) {
                    matches = true;
                } else if (key.imageData == shape.imageData && key.opacity == shape.opacity) {
                    matches = key.colorMap == null && shape.colorMap == null || (key.colorMap != null && shape.colorMap != null && key.colorMap.length == shape.colorMap.length);
                    if (matches && key.colorMap != null) {
                        for (int i = 0; i < key.colorMap.length; i++) {
                            if (!Color2.areEqual(key.colorMap[i], shape.colorMap[i])) {
                                matches = false;
                            }
                        }
                    }
                    if (matches) {
                        matches = key.cropRect.isEmpty() && shape.cropRect.isEmpty() || Rectangle.sameRect(key.cropRect, shape.cropRect);
                    }
                } else {
                    matches = false;
                }
                if (matches) {
                    encoded = next.getValue();
                    break;
                }
            }
        }
        if (encoded == null) {
            // The image is disposed and the buffer closed even when saving fails; a failure leaves
            // the cache unchanged.
            BitmapImage bitmapImage = new BitmapImage(shape);
            try {
                ByteAccumulator textBuffer = new ByteAccumulator(0);
                try {
                    bitmapImage.save(textBuffer, 6);
                    encoded = CharUtil.toByteArray(textBuffer);
                } finally {
                    textBuffer.close();
                }
            } finally {
                bitmapImage.dispose();
            }
            this.cache.put(shape, encoded);
        }
        ImageShape result = new ImageShape(encoded, shape.attributes);
        result.metadata = shape.cloneMetadata();
        return result;
    }
}
