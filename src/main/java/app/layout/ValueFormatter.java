/*
 * Static helpers that write shape and drawing property values as text and read some of them back.
 * They handle points and inches, millimetres, 16.16 and 2^24 fixed-point numbers, percentages,
 * coordinate pairs, "t"/"f" booleans and integer lists. The shared gzipHeader frames compressed
 * data, so compressWithHeader and decompressIfGzipped work as a pair. packBitmap passes a prefixed
 * bitmap through compressWithHeader, and checksum computes a table-driven CRC.
 */
package app.layout;

import app.codec.BitmapCodec;
import app.codec.CodePageEncoding;
import app.codec.CrcAlgorithm;
import app.codec.DataWriter;
import app.codec.FaxParams;
import app.codec.LocaleContext;
import app.codec.MathUtil;
import app.codec.MathUtil2;
import app.codec.ByteAccumulator;
import app.codec.LruCache;
import app.codec.StringUtil;
import app.util.BitmapUtils;

public final class ValueFormatter {
    /** GZIP member header that precedes deflated data. */
    public static byte[] gzipHeader = {31, -117, 8, 0, 0, 0, 0, 0, 2, 11};

    /** Table-driven CRC over the encoded bytes of the string without its '#' padding. */
    public static int checksum(String s) {
        // Encoding uses the system code page, so the bytes hashed depend on it.
        byte[] data = CodePageEncoding.getSystemEncoding().getBytes(app.codec.MessageFormatter.trim(s, '#'));
        CrcAlgorithm crc = new CrcAlgorithm();
        long value = crc.init;
        // A reflected algorithm keeps its register bit-reversed, so the initial value is reflected
        // to match.
        if (crc.reflectIn != 0) {
            value = CrcAlgorithm.reflect(value, crc.width);
        }
        int reflectIn = crc.reflectIn;
        int i = 0;
        if (reflectIn == 0) {
            // Non-reflected: the register's top byte, bits width-8 to width-1, is XORed with the
            // data byte to index the table, and the register shifts left. Bits that spill above
            // width never reach the index.
            for (; i < data.length; i++) {
                value = crc.table[(int) (value >> crc.width - 8 & 0xffL ^ data[i] & 0xff)] ^ value << 8;
            }
        } else {
            // Reflected: the low byte indexes the table and the register shifts right.
            for (; i < data.length; i++) {
                value = crc.table[(int) (value & 0xffL ^ data[i] & 0xff)] ^ value >> 8;
            }
        }
        // The register is reflected again only when output and input reflection differ; it is then
        // XORed with xorOut and masked.
        return (int) ((((crc.reflectOut ^ crc.reflectIn) != 0 ? CrcAlgorithm.reflect(value, crc.width) : value) ^ crc.xorOut) & crc.mask);
    }

    public static String formatNumber(double num, boolean isRTF) {
        // RTF output uses points or inches; other output uses the value rounded to an integer.
        return isRTF ? formatPoints(num) : Integer.toString(MathUtil.roundToInt(num));
    }

    public static String formatInsets(LruCache<Object> properties) {
        StringBuilder result = new StringBuilder();
        // Keys 129 to 132 become four comma-separated EMU values in points. A missing key leaves
        // its slot empty, and trailing commas are trimmed. So if only 130 holds 914400, the result
        // is an empty first slot, then 72 points written as 1 with "in".
        for (int i = 129; i <= 132; i++) {
            Object o = properties.get(i);
            if (o != null) {
                String value = formatPoints(((Integer) o).intValue() / 12700.0);
                if (value != null) {
                    result.append(value);
                }
            }
            result.append(',');
        }
        return app.codec.MessageFormatter.trimEnd(result.toString(), ',');
    }

    public static String formatReference(BorderWidth b) {
        // A reference is written with a leading "@", as in "@5"; otherwise the bare value is
        // written.
        if (b.isReference) {
            return "@" + Integer.toString(b.value);
        }
        return Integer.toString(b.value);
    }

    public static byte[] decompressIfGzipped(byte[] data) {
        boolean isGZipped = false;
        // Only the first four bytes are compared. A match inflates everything after the ten-byte
        // header that compressWithHeader writes. Null or shorter input is returned unchanged.
        if (data != null && data.length >= 4) {
            isGZipped = true;
            for (int i = 0; i < 4; i++) {
                if (data[i] != ValueFormatter.gzipHeader[i]) {
                    isGZipped = false;
                    break;
                }
            }
        }
        if (isGZipped) {
            return BitmapUtils.inflate(new ByteAccumulator(data, 10, data.length - 10), 0, 0);
        }
        return data;
    }

    /** Wraps a device-independent bitmap in an "MSOFFICE9.0" header and compresses the result. */
    public static byte[] packBitmap(byte[] dib) {
        ByteAccumulator memStream = new ByteAccumulator(0);
        DataWriter writer = new DataWriter(memStream);
        // Each character is written as one byte, followed by the bitmap's length.
        for (int i = 0; i < 11; i++) {
            writer.writeByte((byte) "MSOFFICE9.0".charAt(i));
        }
        writer.writeInt(dib.length);
        ByteAccumulator in = new ByteAccumulator(dib, true);
        try {
            // Validation runs on its own stream, closed in finally; the header is then read from a
            // second stream over the same bytes.
            BitmapCodec.validate(in);
        } finally {
            in.close();
        }
        in = new ByteAccumulator(dib, true);
        FaxParams params;
        try {
            params = BitmapCodec.readHeader(in);
        } finally {
            in.close();
        }
        writer.writeInt(params.width);
        writer.writeInt(params.height);
        writer.writeInt(params.getBitCount());
        writer.writeInt(params.getCompression());
        writer.writeInt(params.getImageSize());
        writer.writeInt(params.getColorsUsed());
        writer.writeInt(0);
        writer.writeShort((short) -512);
        for (int i = 0; i < 467; i++) {
            writer.writeByte((byte) 0);
        }
        // The raw bitmap follows the fixed-size header block, and the whole buffer is compressed.
        writer.output.write(dib, 0, dib.length);
        return compressWithHeader(memStream.toArray());
    }

    public static String joinPairs(PathPoint[] source, char delimit, char delimitLast) {
        StringBuilder str = new StringBuilder();
        // Each point writes x, delimit, y, delimitLast, and the final delimitLast is removed. So
        // points (1,2) and (3,4) with ',' and ';' give "1,2;3,4".
        for (int i = 0; i < source.length; i++) {
            PathPoint t = source[i];
            String vh = formatReference(t.x);
            if (vh != null) {
                str.append(vh);
            }
            str.append(delimit);
            vh = formatReference(t.y);
            if (vh != null) {
                str.append(vh);
            }
            str.append(delimitLast);
        }
        str.delete(str.length() - 1, (str.length() - 1) + 1);
        return str.toString();
    }

    public static String formatFixed24(int value) {
        // The value is read as fixed point with 24 fraction bits, so 8388608 gives 0.5. An
        // exponent 'E' in the formatted text is lower-cased.
        double num = ((double) value) / 16777216.0;
        if (Double.isNaN(num)) {
            return "NaN";
        }
        return LocaleContext.current.get().doubleFormat.format(num).replace('E', 'e');
    }

    /** A value scaled by 2^24 (the shadow matrix's perspective entries 525/526, which the VML reader multiplies by 2^24): formatFixed24. */
    public static String formatScaled(int value) {
        return formatFixed24(value);
    }

    public static String formatPercent(int percent) {
        if (percent == 0) {
            return "0";
        }
        return Integer.toString(percent) + "%";
    }

    public static String formatFixed16(int value) {
        double num = ((double) value) / 65536.0;
        // Whole numbers print plainly, so 131072 gives "2". Other values keep the raw integer with
        // an "fd" suffix, so 32768 gives "32768fd".
        if (num == MathUtil2.round(num)) {
            return Integer.toString((int) num);
        }
        return Integer.toString(value) + "fd";
    }

    /** A 16.16 fixed-point property value (an Integer: crop, gain, gamma, opacity, matrix) as formatFixed16 writes it. */
    public static String formatValue(Object value) {
        return formatFixed16((Integer) value);
    }

    /** An EMU length (the 3-D viewpoint 715-717, which ShapeLayoutBuilder reads as EMU, 712 and the callout length 837) in millimetres: formatMillimeters. */
    public static String formatFraction(int value) {
        return formatMillimeters(value);
    }

    public static String formatMillimeters(int value) {
        // 36000 EMUs make a millimetre, so 360000 gives 10 with "mm"; zero gives "0".
        double num = ((double) value) / 36000.00000000001;
        return num == 0.0d ? "0" : LocaleContext.formatCompact(num) + "mm";
    }

    public static int[] parseIntList(String value) {
        String[] parts = app.codec.MessageFormatter.split(value, ',');
        int[] val = new int[parts.length];
        for (int i = 0; i < parts.length; i++) {
            // Each comma-separated part is parsed and rounded to an integer.
            val[i] = (int) MathUtil2.round(LocaleContext.parseFallback(parts[i]));
        }
        return val;
    }

    public static String formatObject(Object obj, boolean converter) {
        if (obj == null) {
            return null;
        }
        return formatNumber(((Double) obj).doubleValue(), converter);
    }

    public static String formatBoolean(Object value, boolean doubleCheck) {
        // Returns null when the value equals doubleCheck; otherwise returns "t" or "f".
        if (((Boolean) value).booleanValue() != doubleCheck) {
            return ((Boolean) value).booleanValue() ? "t" : "f";
        } else {
            return null;
        }
    }

    public static String formatPair(double a, double b, boolean converter) {
        return StringUtil.format("{0},{1}", formatNumber(a, converter), formatNumber(b, converter));
    }

    public static String formatPoints(double num) {
        if (num == 0.0d) {
            return "0";
        }
        // Whole multiples of 72 points are written in inches: 144 gives 2 with "in", while 10
        // gives 10 with "pt".
        if (num % 72.0d == 0.0d) {
            return LocaleContext.format(num / 72.0d) + "in";
        } else {
            return LocaleContext.format(num) + "pt";
        }
    }

    /** Deflates the data and prefixes it with the GZIP header. */
    public static byte[] compressWithHeader(byte[] data) {
        byte[] compressed = BitmapUtils.deflate(data, 0);
        // The output is the header followed by the deflated bytes; decompressIfGzipped skips
        // exactly this header.
        byte[] newValue = new byte[(compressed.length + ValueFormatter.gzipHeader.length)];
        System.arraycopy(compressed, 0, newValue, ValueFormatter.gzipHeader.length, compressed.length);
        for (int i = 0; i < ValueFormatter.gzipHeader.length; i++) {
            newValue[i] = ValueFormatter.gzipHeader[i];
        }
        return newValue;
    }

    public static String displayName(Shape drawing) {
        // Falls back to the formatted shape id when the name has no text.
        return StringUtil.hasText(drawing.getName()) ? drawing.getName() : ShapeIdUtil.formatId(drawing);
    }

    /** A VML boolean as formatBoolean writes it ("t", "f"; "true" and "false" too); other text is refused. */
    public static Boolean parseBoolean(String value) {
        if ("t".equals(value) || "true".equals(value)) {
            return Boolean.TRUE;
        }
        if ("f".equals(value) || "false".equals(value)) {
            return Boolean.FALSE;
        }
        throw new IllegalStateException(StringUtil.format("'{0}' is not a valid boolean value.", value));
    }

    public static String formatBool(Object value) {
        return value == null ? null : ((Boolean) value).booleanValue() ? "t" : "f";
    }

    public static String formatInteger(Object value) {
        return value == null ? null : formatFixedInt(((Integer) value).intValue(), true);
    }

    public static String formatFixedInt(int value, boolean withSuffix) {
        if (value == 0) {
            return "0";
        }
        // Multiples of 16384, a quarter of 65536, are written as 16.16 fractions, so 32768 gives
        // 0.5. Other values keep the raw integer, with an "f" suffix when withSuffix is set, so
        // 1000 gives "1000f".
        if (value % 16384 == 0) {
            return LocaleContext.format(((double) value) / 65536.0);
        }
        if (withSuffix) {
            return Integer.toString(value) + "f";
        }
        return Integer.toString(value);
    }

    public static String formatNumber(int value) {
        return formatFixedInt(value, true);
    }

    public static String formatEmuAsPoints(int emu) {
        // 12700 EMUs make a point, so 25400 gives 2 with "pt".
        return formatPoints(((double) emu) / 12700.0);
    }

    public static String formatBorderColor(BorderLine border) {
        // An absent or unset border gives an empty string.
        return (border == null || (!border.isSet())) ? "" : WordmlValueFormat.formatColor(border.getStyle());
    }
}
