/*
 * Encodes an Android bitmap in one of five formats chosen by the fileFormat code. JPEG and PNG go
 * through the platform's compress into a byte array, BMP streams straight into the sink through
 * BmpEncoder, and TIFF and GIF are assembled by hand in memory. Any byte array produced is then
 * written to the sink in one call, and options, when given, get the bitmap back in resultBitmap.
 */
package app.codec;

import android.graphics.Bitmap;
import java.io.ByteArrayOutputStream;
import java.io.IOException;

/**
 * The encoder BitmapImage's save methods chain: writes a bitmap as JPEG (format 5, at options.quality),
 * PNG (6), BMP (7, 24-bit), TIFF (8, uncompressed RGBA) or GIF (9, colours cut to a 6x7x6 cube),
 * and hands the bitmap it wrote back in options.resultBitmap.
 */
public final class BitmapEncoder extends EncoderChain.Link implements ImageEncoder {

    @Override
    public void encode(Bitmap bitmap, OutputSink output, int fileFormat, EncodeOptions options) {
        byte[] bytes;
        switch (fileFormat) {
            case 5:
                // Quality falls back to 75 when there are no options or their quality is 0 or
                // less.
                bytes = compress(bitmap, Bitmap.CompressFormat.JPEG, options != null && options.quality > 0 ? options.quality : 75);
                break;
            case 6:
                bytes = compress(bitmap, Bitmap.CompressFormat.PNG, 100);
                break;
            case 7: {
                BmpEncoder bmp = new BmpEncoder();
                bmp.setOutput(output);
                try {
                    // BmpEncoder is handed an ARGB_8888 bitmap; any other config is copied to it
                    // first.
                    bmp.writeBitmap(bitmap.getConfig() == Bitmap.Config.ARGB_8888 ? bitmap : bitmap.copy(Bitmap.Config.ARGB_8888, false));
                } catch (IOException e) {
                    // Only the IOException's message is carried over into the ImageException.
                    throw new ImageException(e.getMessage());
                }
                // BMP has already written to the sink, so null tells the step below to write
                // nothing.
                bytes = null;
                break;
            }
            case 8:
                bytes = tiff(bitmap, options);
                break;
            case 9:
                bytes = gif(bitmap);
                break;
            default:
                throw new IllegalArgumentException("The image format is not supported. FileFormat=" + fileFormat);
        }
        if (bytes != null) output.write(bytes, 0, bytes.length);
        if (options != null) options.resultBitmap = bitmap;
    }

    private static byte[] compress(Bitmap bitmap, Bitmap.CompressFormat format, int quality) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(format, quality, out);
        return out.toByteArray();
    }

    /** A little-endian baseline TIFF: one strip of 8-bit RGBA, unassociated alpha, at the options' resolution. */
    private static byte[] tiff(Bitmap bitmap, EncodeOptions options) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        // Four bytes per pixel, as RGBA.
        int dataLen = w * h * 4;
        int entries = 13;
        // The IFD follows the 8-byte header and the pixel strip; for a 2x2 image, dataLen is 16
        // and the IFD starts at 24.
        int ifd = 8 + dataLen;
        // extra is where the out-of-line values begin: IFD plus a 2-byte count, 13 twelve-byte
        // entries and a 4-byte next-IFD link; for 2x2 that is 24+2+156+4=186. The buffer then adds
        // 8 bytes for the four BitsPerSample shorts and 16 for two rationals.
        int extra = ifd + 2 + entries * 12 + 4;
        java.nio.ByteBuffer b = java.nio.ByteBuffer.allocate(extra + 8 + 16).order(java.nio.ByteOrder.LITTLE_ENDIAN);
        // "II" marks little-endian and 42 is the TIFF magic, followed by the IFD offset.
        b.put((byte) 'I').put((byte) 'I').putShort((short) 42).putInt(ifd);
        // Each ARGB int is reordered to R, G, B, A.
        for (int p : px) b.put((byte) (p >> 16)).put((byte) (p >> 8)).put((byte) p).put((byte) (p >>> 24));
        double xres = options != null && options.horizontalResolution > 0 ? options.horizontalResolution : 96;
        double yres = options != null && options.verticalResolution > 0 ? options.verticalResolution : 96;
        // The count must match the number of tag calls below, which go in ascending tag id.
        b.putShort((short) entries);
        tag(b, 256, 4, 1, w);                 // ImageWidth
        tag(b, 257, 4, 1, h);                 // ImageLength
        // Four shorts do not fit in the 4-byte value field, so it holds the offset extra.
        tag(b, 258, 3, 4, extra);             // BitsPerSample 8,8,8,8
        tag(b, 259, 3, 1, 1);                 // Compression: none
        tag(b, 262, 3, 1, 2);                 // PhotometricInterpretation: RGB
        tag(b, 273, 4, 1, 8);                 // StripOffsets
        tag(b, 277, 3, 1, 4);                 // SamplesPerPixel
        tag(b, 278, 4, 1, h);                 // RowsPerStrip
        tag(b, 279, 4, 1, dataLen);           // StripByteCounts
        tag(b, 282, 5, 1, extra + 8);         // XResolution
        tag(b, 283, 5, 1, extra + 16);        // YResolution
        tag(b, 296, 3, 1, 2);                 // ResolutionUnit: inch
        tag(b, 338, 3, 1, 2);                 // ExtraSamples: unassociated alpha
        // Next-IFD offset 0 ends the chain after this one image.
        b.putInt(0);
        b.putShort((short) 8).putShort((short) 8).putShort((short) 8).putShort((short) 8);
        // Resolutions are rationals of dpi*100 over 100; 96 dpi is 9600/100.
        b.putInt((int) Math.round(xres * 100)).putInt(100);
        b.putInt((int) Math.round(yres * 100)).putInt(100);
        return b.array();
    }

    private static void tag(java.nio.ByteBuffer b, int id, int type, int count, int value) {
        b.putShort((short) id).putShort((short) type).putInt(count);
        // A single SHORT is left-justified in the 4-byte field and padded with zeros; anything
        // else is a 4-byte value or offset.
        if (type == 3 && count == 1) b.putShort((short) value).putShort((short) 0);
        else b.putInt(value);
    }

    /** A GIF89a with a global 6x7x6 colour cube (252 colours) and index 252 transparent for clear pixels. */
    private static byte[] gif(Bitmap bitmap) {
        int w = bitmap.getWidth(), h = bitmap.getHeight();
        int[] px = new int[w * h];
        bitmap.getPixels(px, 0, w, 0, 0, w, h);
        byte[] idx = new byte[px.length];
        for (int i = 0; i < px.length; i++) {
            int p = px[i];
            // Pixels with alpha below 128 map to index 252, the transparent entry.
            if ((p >>> 24) < 128) {
                idx[i] = (byte) 252;
            } else {
                // Each channel is rounded onto the cube: red and blue to 0..5, green to 0..7
                // scaled as 0..6. Pure red 0xFFFF0000 gives r=(1275+127)/255=5, g=0, b=0.
                int r = (((p >> 16) & 0xFF) * 5 + 127) / 255, g = (((p >> 8) & 0xFF) * 6 + 127) / 255, bl = ((p & 0xFF) * 5 + 127) / 255;
                // The index is r*42+g*6+b, at most 251; pure red is 210.
                idx[i] = (byte) ((r * 7 + g) * 6 + bl);
            }
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write('G'); out.write('I'); out.write('F'); out.write('8'); out.write('9'); out.write('a');
        le16(out, w); le16(out, h);
        // 0xF7 declares a global colour table of 2^(7+1)=256 entries; the background index and
        // aspect are 0.
        out.write(0xF7); out.write(0); out.write(0);
        for (int i = 0; i < 256; i++) {
            if (i < 252) {
                // The palette inverts the index packing: 210 gives r=5, g=0, b=0, which is
                // 255,0,0. Entries 252 to 255 are black.
                int r = i / 42, g = (i / 6) % 7, bl = i % 6;
                out.write(r * 255 / 5); out.write(g * 255 / 6); out.write(bl * 255 / 5);
            } else {
                out.write(0); out.write(0); out.write(0);
            }
        }
        // Graphic Control Extension: flag 1 turns on transparency, the delay is 0, and the
        // transparent index is 252.
        out.write(0x21); out.write(0xF9); out.write(4); out.write(1); le16(out, 0); out.write(252); out.write(0);
        // The image descriptor covers the whole canvas from 0,0, with no local colour table.
        out.write(0x2C); le16(out, 0); le16(out, 0); le16(out, w); le16(out, h); out.write(0);
        out.write(8);
        byte[] lzw = lzw(idx, 8);
        // LZW output is cut into length-prefixed sub-blocks of at most 255 bytes; the 0 after them
        // ends the data, and 0x3B ends the file.
        for (int off = 0; off < lzw.length; off += 255) {
            int n = Math.min(255, lzw.length - off);
            out.write(n);
            out.write(lzw, off, n);
        }
        out.write(0);
        out.write(0x3B);
        return out.toByteArray();
    }

    private static void le16(ByteArrayOutputStream out, int v) {
        out.write(v & 0xFF);
        out.write((v >> 8) & 0xFF);
    }

    /** GIF's variable-width LZW, codes packed least significant bit first. */
    private static byte[] lzw(byte[] data, int minCodeSize) {
        // With minimum code size 8, clear is 256 and end-of-information is 257; single bytes are
        // the implicit codes 0 to 255.
        int clear = 1 << minCodeSize, eoi = clear + 1;
        // Keys are prefix code shifted left 8, ORed with the next byte; codes stay below 4096, so
        // keys fit in an int.
        java.util.HashMap<Integer, Integer> table = new java.util.HashMap<>();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        int[] acc = {0, 0};
        // Codes start at 9 bits, and the first free table code is 258.
        int codeSize = minCodeSize + 1, next = eoi + 1;
        emit(out, acc, clear, codeSize);
        if (data.length == 0) {
            emit(out, acc, eoi, codeSize);
        } else {
            int prefix = data[0] & 0xFF;
            for (int i = 1; i < data.length; i++) {
                int c = data[i] & 0xFF;
                Integer code = table.get((prefix << 8) | c);
                if (code != null) {
                    prefix = code;
                    continue;
                }
                // No longer match exists, so the longest known string is output.
                emit(out, acc, prefix, codeSize);
                if (next < 4096) {
                    table.put((prefix << 8) | c, next++);
                    // The code width grows as the table fills, capped at GIF's 12 bits.
                    if (next > (1 << codeSize) && codeSize < 12) codeSize++;
                } else {
                    // With the table full, a clear code resets both the decoder and this encoder
                    // to 9-bit codes.
                    emit(out, acc, clear, codeSize);
                    table.clear();
                    codeSize = minCodeSize + 1;
                    next = eoi + 1;
                }
                prefix = c;
            }
            emit(out, acc, prefix, codeSize);
            emit(out, acc, eoi, codeSize);
        }
        // Leftover bits go out as a final byte, padded with zeros.
        if (acc[1] > 0) out.write(acc[0] & 0xFF);
        return out.toByteArray();
    }

    private static void emit(ByteArrayOutputStream out, int[] acc, int code, int size) {
        // Codes are packed above the pending bits, least significant first; pending bits stay
        // below 8, so at most 19 bits are held.
        acc[0] |= code << acc[1];
        acc[1] += size;
        while (acc[1] >= 8) {
            out.write(acc[0] & 0xFF);
            acc[0] >>>= 8;
            acc[1] -= 8;
        }
    }
}
