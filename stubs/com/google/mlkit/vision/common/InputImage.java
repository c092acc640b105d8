// Stand-in for ML Kit's InputImage: a frame as NV21 bytes with its size and rotation, read by the
// BarcodeScanner stand-in.
package com.google.mlkit.vision.common;

import java.nio.ByteBuffer;

public class InputImage {
    public static final int IMAGE_FORMAT_NV21 = 17;

    private final byte[] bytes;
    private final int width;
    private final int height;
    private final int rotationDegrees;

    private InputImage(byte[] bytes, int width, int height, int rotationDegrees) {
        this.bytes = bytes;
        this.width = width;
        this.height = height;
        this.rotationDegrees = rotationDegrees;
    }

    public static InputImage fromByteArray(byte[] bytes, int width, int height, int rotationDegrees, int format) {
        // Any other format throws here, while the library also takes YV12 frames; the rotation is
        // stored unchecked, where the library accepts only 0, 90, 180 or 270.
        if (format != IMAGE_FORMAT_NV21) {
            throw new IllegalArgumentException("Only NV21 frames are supported");
        }
        return new InputImage(bytes, width, height, rotationDegrees);
    }

    public ByteBuffer getByteBuffer() {
        return ByteBuffer.wrap(bytes);
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getRotationDegrees() {
        return rotationDegrees;
    }
}
