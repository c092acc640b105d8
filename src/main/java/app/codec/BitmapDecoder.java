/*
 * Decodes an image held in an OutputSink into an Android Bitmap, choosing a path by the requested
 * format: format 8 reads the whole sink with ImageReader and samples each pixel, format 9 takes
 * the first GIF frame, and any other value goes through EditContext. Each path seeks the sink back
 * afterwards, and decode also restores the position it started from, so callers see the sink
 * unmoved.
 */
package app.codec;

import android.graphics.Bitmap;

import java.io.IOException;

public final class BitmapDecoder extends ImageDecoder
{
    @Override
    public final Bitmap decode(OutputSink sink, DecoderChain.DecodeOptions options)
    {
        Throwable error;
        // An empty sink returns null at once, before any seek or decoder is created.
        if (sink.length() == 0L)
            return null;

        Bitmap output = null;
        Integer currentFormat = options.format;
        long reset = sink.position();
        int format = currentFormat;

        try
        {
            Bitmap decoded;
            if (format == 8)
                decoded = decodeArgb(sink);
            else if (format == 9)
                decoded = decodeGif(sink);
            else
            {
                long start = sink.position();
                EditContext editor = new EditContext(sink, currentFormat);
                try
                {
                    decoded = editor.decode();
                } finally
                {
                    // Restores the position even when EditContext fails, before the error reaches
                    // the outer catch.
                    sink.seek(start);
                }
            }

            output = decoded;
            error = null;
        } catch (Throwable t)
        {
            error = t;
        }

        // restore the position the sink had before decoding
        sink.seek(reset);
        // Any Throwable from the chosen path, errors included, is rethrown as ImageException
        // carrying only its message.
        if (output == null && error != null)
        {
            throw new ImageException(error.getMessage());
        }

        return output;
    }

    public static Bitmap decodeArgb(OutputSink sink)
            throws IOException
    {
        // Starts at 0, so if position() itself throws, the finally block seeks to 0.
        long currentPosition = 0L;
        Bitmap decodedBitmap;

        try
        {
            currentPosition = sink.position();
            sink.seek(0L);
            ImageReader reader = new ImageReader();
            reader.read(sink);

            {
                ImageData holder = reader.result;
                ImageHeader header = holder.header;
                int w = header.width;
                int h = header.height;
                // The product is taken in long so it cannot wrap. For example, 50000x50000 gives
                // 2,500,000,000, which is above Integer.MAX_VALUE and is rejected before the array
                // below is allocated.
                if (w <= 0 || h <= 0 || (long) w * h > Integer.MAX_VALUE)
                    throw new IOException("Invalid image dimensions: " + w + "x" + h);

                Bitmap.Config configMode = Bitmap.Config.ARGB_8888;
                PixelMapper mapper = holder.mapper;
                PixelSource pal = holder.palette;
                MatrixBase matrix = holder.matrix;

                // Holds one ARGB int per pixel in row-major order (index = y*w + x), which matches
                // stride w in createBitmap.
                int[] palette = new int[w * h];
                int index = 0;

                Object color = null;
                for (int y = 0; y < h; y++)
                {
                    for (int x = 0; x < w; x++)
                    {
                        color = pal.sample(x, y, color, matrix);
                        palette[index] = mapper.toPixel(color);
                        ++index;
                    }
                }

                decodedBitmap = Bitmap.createBitmap(palette, 0, w, w, h, configMode);
            }
        } finally
        {
            sink.seek(currentPosition);
        }

        return decodedBitmap;
    }

    public static Bitmap decodeGif(OutputSink sink)
    {
        long currentPosition = 0L;
        Bitmap bitmap = null;

        try
        {
            currentPosition = sink.position();
            sink.seek(0L);

            GifDecoder gifDecoder = new GifDecoder();
            gifDecoder.setInput(new GifInput(sink));
            bitmap = gifDecoder.frame(0);

            // The IllegalStateException raised here reaches decode's catch and becomes an
            // ImageException.
            if (bitmap == null)
                throw new IllegalStateException("GifDecoder didn't manage to read this image, try Android's native decoder.");
        } finally
        {
            sink.seek(currentPosition);
        }

        return bitmap;
    }
}
