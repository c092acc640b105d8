/*
 * Each call to frame decodes the stream again from its header, so input must sit at the header for
 * every call. Every image up to the requested one is drawn onto one ARGB canvas. Extensions are
 * skipped except the graphic control extension, whose transparency and disposal apply to the next
 * image only. Colour indices from readLzw are mapped through the local or global table, with
 * interlaced rows reordered. A RuntimeException, such as one from a short colour table, turns into
 * null.
 */
package app.codec;

import android.graphics.Bitmap;

/**
 * Decodes the frames of a GIF (87a/89a): colour tables, transparency from the graphic control
 * extension, interlaced rows and the variable-length LZW data. Frames are drawn in turn onto a
 * canvas of the logical screen size, so frame(n) shows the image as it stands after frame n.
 * Disposal 2 clears a frame's area before the next one; a broken stream gives null.
 */
public final class GifDecoder {
    public GifInput input;

    public void setInput(GifInput input) {
        this.input = input;
    }

    public Bitmap frame(int index) {
        try {
            return decode(index);
        } catch (RuntimeException e) {
            return null;
        }
    }

    private Bitmap decode(int index) {
        byte[] sig = new byte[6];
        // Only the letters GIF are checked; the version bytes are read and ignored.
        if (!input.read(sig, 6) || sig[0] != 'G' || sig[1] != 'I' || sig[2] != 'F') return null;
        int width = input.readShort();
        int height = input.readShort();
        int flags = input.read();
        input.read(); // background colour index
        input.read(); // aspect ratio
        if (width <= 0 || height <= 0 || flags < 0) return null;
        // A table has 2 << n entries, where n is the low three flag bits: 0 gives 2 entries and 7
        // gives 256.
        int[] global = (flags & 0x80) != 0 ? readColors(2 << (flags & 7)) : null;
        int[] canvas = new int[width * height];
        int transparent = -1, disposal = 0, frame = 0;
        while (true) {
            int block = input.read();
            if (block == 0x21) {
                int label = input.read();
                // The graphic control extension holds a block size, a packed byte, a two-byte
                // delay and a transparent index, and skipBlocks then reads its terminator. Bit 0
                // of the packed byte turns on transparency, and bits 2 to 4 give the disposal
                // method.
                if (label == 0xF9) {
                    input.read();
                    int packed = input.read();
                    input.readShort();
                    int t = input.read();
                    transparent = (packed & 1) != 0 ? t : -1;
                    disposal = (packed >> 2) & 7;
                }
                skipBlocks();
            } else if (block == 0x2C) {
                int left = input.readShort(), top = input.readShort();
                int w = input.readShort(), h = input.readShort();
                int f = input.read();
                if (w < 0 || h < 0 || f < 0) return null;
                int[] colors = (f & 0x80) != 0 ? readColors(2 << (f & 7)) : global;
                if (colors == null) return null;
                byte[] indices = readLzw(w * h);
                if (indices == null) return null;
                boolean interlaced = (f & 0x40) != 0;
                for (int i = 0; i < h; i++) {
                    int row = interlaced ? interlacedRow(i, h) : i;
                    int y = top + row;
                    if (y >= height) continue;
                    for (int x = 0; x < w && left + x < width; x++) {
                        int c = indices[i * w + x] & 0xFF;
                        // A transparent index keeps what earlier frames drew, and an index past
                        // the end of the table is skipped too.
                        if (c != transparent && c < colors.length) canvas[y * width + left + x] = colors[c];
                    }
                }
                if (frame == index) return Bitmap.createBitmap(canvas, 0, width, width, height, Bitmap.Config.ARGB_8888);
                // Disposal 2 clears the image's area to 0, which is fully transparent; any other
                // method leaves the area for the next frame.
                if (disposal == 2) {
                    for (int y = top; y < top + h && y < height; y++)
                        for (int x = left; x < left + w && x < width; x++) canvas[y * width + x] = 0;
                }
                frame++;
                transparent = -1;
                disposal = 0;
            } else {
                // the trailer 0x3B, the end of the data or an unknown block
                return null;
            }
        }
    }

    private int[] readColors(int count) {
        byte[] rgb = new byte[3 * count];
        if (!input.read(rgb, rgb.length)) throw new IllegalStateException("short colour table");
        int[] colors = new int[count];
        for (int i = 0; i < count; i++)
            colors[i] = 0xFF000000 | (rgb[3 * i] & 0xFF) << 16 | (rgb[3 * i + 1] & 0xFF) << 8 | rgb[3 * i + 2] & 0xFF;
        return colors;
    }

    private void skipBlocks() {
        int size;
        // Each sub-block is a length byte followed by that many data bytes, and a length that is
        // not positive stops the loop.
        while ((size = input.read()) > 0) {
            for (int i = 0; i < size; i++) input.read();
        }
    }

    /** Row i of an interlaced image of height h: passes every 8th from 0, every 8th from 4, every 4th from 2, every 2nd from 1. */
    private static int interlacedRow(int i, int h) {
        int[] start = {0, 4, 2, 1};
        int[] step = {8, 8, 4, 2};
        for (int pass = 0; pass < 4; pass++) {
            // n is the number of rows in this pass, rounded up. For h 10 the passes hold 2, 1, 2
            // and 5 rows, so i 3 lands in the third pass at row 2.
            int n = (h - start[pass] + step[pass] - 1) / step[pass];
            if (i < n) return start[pass] + i * step[pass];
            i -= n;
        }
        return i;
    }

    /** The LZW-coded colour indices of one image, pixels long (missing pixels stay 0), or null. */
    private byte[] readLzw(int pixels) {
        int minSize = input.read();
        // Codes start one bit wider than minSize. The codes clear and clear + 1 are reserved, so
        // the table grows from clear + 2 up to 4096 entries of at most 12 bits.
        if (minSize < 1 || minSize > 11) return null;
        byte[] out = new byte[pixels];
        int clear = 1 << minSize, end = clear + 1;
        // Each code from clear + 2 up stands for the string of its prefix code plus one suffix
        // byte. stack collects such a string backwards while it is unwound.
        short[] prefix = new short[4096];
        byte[] suffix = new byte[4096];
        byte[] stack = new byte[4097];
        int codeSize = minSize + 1, available = clear + 2, old = -1, first = 0;
        int bits = 0, datum = 0, n = 0, blockLeft = 0;
        boolean done = false;
        while (!done) {
            if (blockLeft == 0) {
                blockLeft = input.read();
                if (blockLeft <= 0) break;
            }
            int b = input.read();
            if (b < 0) break;
            blockLeft--;
            // Codes are packed least significant bit first. With minSize 2, a byte 0x8C yields
            // code 4 (clear) from its low three bits, then code 1 from the next three.
            datum |= b << bits;
            bits += 8;
            while (bits >= codeSize) {
                int code = datum & ((1 << codeSize) - 1);
                datum >>>= codeSize;
                bits -= codeSize;
                if (code == clear) {
                    codeSize = minSize + 1;
                    available = clear + 2;
                    old = -1;
                    continue;
                }
                if (code == end) {
                    done = true;
                    break;
                }
                if (old == -1) {
                    if (code >= clear) return null;
                    if (n < pixels) out[n++] = (byte) code;
                    old = first = code;
                    continue;
                }
                int in = code, top = 0;
                // A code equal to available is the entry being defined. Its string is the previous
                // string plus that string's first byte, so that byte is pushed first.
                if (code >= available) {
                    if (code > available) return null;
                    stack[top++] = (byte) first;
                    code = old;
                }
                while (code >= clear) {
                    stack[top++] = suffix[code];
                    code = prefix[code];
                }
                first = code;
                stack[top++] = (byte) first;
                if (available < 4096) {
                    prefix[available] = (short) old;
                    suffix[available] = (byte) first;
                    available++;
                    // The code width grows when the next free code needs another bit, up to 12.
                    // Once 4096 entries exist, no more are added.
                    if (available == 1 << codeSize && codeSize < 12) codeSize++;
                }
                while (top > 0 && n < pixels) out[n++] = stack[--top];
                old = in;
            }
        }
        // Reading the rest of the sub-blocks leaves input at the next block.
        if (done) {
            // what is left of the data after the end code
            for (int i = 0; i < blockLeft; i++) input.read();
            skipBlocks();
        }
        return out;
    }
}
