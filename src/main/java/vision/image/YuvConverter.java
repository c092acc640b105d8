/*
 * Copies the cropped region of a three-plane YUV image into one NV21 byte array. The array holds
 * the full-resolution Y plane first, then V and U samples interleaved at half resolution. Each
 * plane is read row by row from its ByteBuffer using that plane's row stride and pixel stride, and
 * the padding after each row's data is skipped.
 */
package vision.image;

import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.media.Image;

import androidx.annotation.NonNull;

import java.nio.ByteBuffer;

public final class YuvConverter {

    /**
     * Converts a YUV_420_888 image to a NV21 byte array.
     */
    public static final byte[] toNv21(@NonNull final Image image) {
        final Rect crop = image.getCropRect();
        final int format = image.getFormat();
        final int width = crop.width();
        final int height = crop.height();
        final Image.Plane[] planes = image.getPlanes();
        // YUV_420_888 reports 12 bits per pixel, so a 640x480 crop gives 460800 bytes: 307200 for
        // Y and 153600 for interleaved chroma.
        final byte[] data = new byte[width * height * ImageFormat.getBitsPerPixel(format) / 8];
        // Scratch row sized to the Y plane's row stride and reused for the strided copies of every
        // plane.
        final byte[] rowData = new byte[planes[0].getRowStride()];
        for (int i = 0, channelOffset = 0, outputStride = 1; i < planes.length; i++) {
            switch (i) {
                case 0: {
                    channelOffset = 0;
                    outputStride = 1;
                    break;
                }
                case 1: {
                    // Plane 1 (U) fills the odd slots after the Y block and plane 2 (V) the even
                    // ones. Example: for a 4x2 image, Y takes bytes 0 to 7, V takes 8 and 10, and
                    // U takes 9 and 11.
                    channelOffset = width * height + 1;
                    outputStride = 2;
                    break;
                }
                case 2: {
                    channelOffset = width * height;
                    outputStride = 2;
                    break;
                }
            }

            final ByteBuffer buffer = planes[i].getBuffer();
            final int rowStride = planes[i].getRowStride();
            final int pixelStride = planes[i].getPixelStride();
            // We have to divide crop by two for u and v channels.
            final int shift = (i == 0) ? 0 : 1;
            final int widthShift = width >> shift;
            final int heightShift = height >> shift;
            // Starts at the crop's top-left corner. For chroma the coordinates are halved, so
            // crop.left 10 and crop.top 4 become column 5 and row 2.
            buffer.position(rowStride * (crop.top >> shift) + pixelStride * (crop.left >> shift));
            for (int row = 0; row < heightShift; row++) {
                final int length;
                // Bulk copy only when the source samples are packed and the destination is
                // contiguous, which holds only for Y because chroma uses outputStride 2.
                if (pixelStride == 1 && outputStride == 1) {
                    length = widthShift;
                    buffer.get(data, channelOffset, length);
                    channelOffset += length;
                } else {
                    // Reads only from the first sample to the last one, not widthShift*pixelStride
                    // bytes. Example: widthShift 320 and pixelStride 2 read 639 bytes.
                    length = (widthShift - 1) * pixelStride + 1;
                    buffer.get(rowData, 0, length);
                    for (int col = 0; col < widthShift; ++col) {
                        data[channelOffset] = rowData[col * pixelStride];
                        channelOffset += outputStride;
                    }
                }
                // Moves past the row padding to the next row. The last row gets no move, because
                // the buffer may end right after its data and a position past the limit would
                // throw.
                if (row < heightShift - 1) {
                    buffer.position(buffer.position() + rowStride - length);
                }
            }
        }
        return data;
    }
}
