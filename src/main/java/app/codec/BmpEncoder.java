/*
 * Writes an ARGB_8888 Android bitmap as an uncompressed 24-bit BMP to the sink given to setOutput,
 * which must be called first. writeBitmap emits the 54-byte header, then each pixel row from
 * bottom to top in blue-green-red order, zero-padded to a 4-byte boundary. It then closes the
 * stream via finish, so each output holds one bitmap.
 */
package app.codec;

import android.graphics.Bitmap;
import android.graphics.Color;

import app.util.calc.TextMathUtils;

import java.io.IOException;
import java.nio.ByteOrder;
import java.util.Objects;

public final class BmpEncoder {

    public int width;
    public int height;
    public NodeCursor bmpWriter;

    public Bitmap bitmap;

    public byte[] rowBuffer;

    public final void finish() throws IOException {
        Objects.requireNonNull(bmpWriter);
        try {
            bmpWriter.stream.close();
        } catch (Exception ex) {
            throw new IOException(ex);
        }
    }
    public final void writeBitmap(Bitmap bitmap) throws IOException {
        this.bitmap = bitmap;

        if (bitmap.getConfig() != Bitmap.Config.ARGB_8888)
            throw new IllegalArgumentException("ARGB_8888 is supported only.");

        int bitmapWidth = bitmap.getWidth();
        int bitmapHeight = bitmap.getHeight();
        // These divisions by 1 leave width and height equal to the bitmap's size.
        width = (bitmapWidth + 1 - 1) / 1;
        height =
            (bitmapHeight + 1 - 1) / 1;
        int k = 3 * width % 4;
        // Rows are padded to a multiple of 4 bytes: width 5 gives 15 bytes, k 3 and padding 1, so
        // 16 bytes per row.
        int padding = k == 0 ? k : 4 - k;
        int size = (3 * width + padding) * height;
        // Total file size: the pixel data plus 14 bytes of file header and 40 of info header.
        int headerSize = size + 54;

        bmpWriter.writeByte('B');
        bmpWriter.writeByte('M');
        bmpWriter.writeInt(headerSize);
        bmpWriter.writeInt(0);
        bmpWriter.writeInt(54);
        bmpWriter.writeInt(40);
        bmpWriter.writeInt(width);
        // A positive height tells readers that the rows are stored bottom-up.
        bmpWriter.writeInt(height);
        bmpWriter.writeShort(1);
        bmpWriter.writeShort(24);
        // Compression 0 means uncompressed; after the image size, four zero ints fill the
        // resolution and palette fields.
        bmpWriter.writeInt(0);
        bmpWriter.writeInt(size);
        bmpWriter.writeInt(0);
        bmpWriter.writeInt(0);
        bmpWriter.writeInt(0);
        bmpWriter.writeInt(0);

        int[] samples = new int[3 * width * 1];
        rowBuffer = new byte[3 * width];

        for (int y = 0; y < height; y++) {
            // BMP rows are stored bottom-up
            int row = (height - y - 1) * 1 + 0;
            int rowLength = TextMathUtils.scaleDifferenceAdd(width, 1, 1, 1);
            
            int[] argb = new int[rowLength * 1];
            // Reads one row of pixels; alpha is dropped below, since only red, green and blue are
            // kept.
            bitmap.getPixels(argb, 0, rowLength, 0, row, rowLength, 1);

            int row2 = 0;
            
            for (int col = 0; col < rowLength; col++, row2 += 3) {
                row2 = 3 * col;
                samples[row2++] = Color.red(argb[col]);
                samples[row2++] = Color.green(argb[col]);
                samples[row2] = Color.blue(argb[col]);
            }

            // Swaps each RGB triple into the BGR order that BMP uses for 24-bit pixels.
            for (int col = 0, index = 0, index2 = 0; col < 3 * width; col += 3, index += 3) {
                rowBuffer[index2++] = (byte)samples[index + 2];
                rowBuffer[index2++] = (byte)samples[index + 1];
                rowBuffer[index2++] = (byte)samples[index];
            }

            Objects.requireNonNull(bmpWriter);
            try {
                bmpWriter.stream.write(rowBuffer, 0, 3 * width);
            } catch (Exception ex) {
                // Write errors abort the encode, as do close errors in finish.
                throw new IOException(ex);
            }

            for (int i = 0; i < padding; i++) {
                bmpWriter.writeByte((byte)0);
            }
        }

        finish();
    }

    public final void setOutput(OutputSink sink) {
        if (sink == null) {
            throw new IllegalStateException("output == null!");
        }

        bmpWriter = new NodeCursor(ByteOrder.LITTLE_ENDIAN, sink);
    }
}
