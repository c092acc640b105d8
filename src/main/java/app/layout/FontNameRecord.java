/*
 * Parses a font name record from binary input in sequence: a type tag, two NUL-terminated strings,
 * a subtype that decides whether raw bytes follow, then an optional block of up to three
 * length-prefixed UTF-16 strings. Only the text and data fields keep results.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.CharUtil;
import app.codec.CodePageEncoding;

public class FontNameRecord
{
    /**
     * Raw data read for record type 3, null for type 1.
     */
    public byte[] data;

    /**
     * Name read from the record.
     */
    public String text;

    public FontNameRecord(FontSource source)
    {
    }

    /**
     * Reads single-byte characters up to a NUL terminator.
     */
    public static String readCString(BinaryInput input)
    {
        StringBuilder sb = new StringBuilder();
        for (;;)
        {
            // Each call reads one character; the NUL that ends the string is consumed but not
            // appended.
            char c = input.readChars(1).charAt(0);
            if (c == '\0')
                break;
            sb.append(c);
        }
        return sb.toString();
    }

    public final void read(BinaryInput input)
    {
        int type = input.readShort() & 0xFFFF;
        // Any type other than 2 stops here, leaving text and data as they were.
        if (type != 0x0002)
            return;

        // The first string is read only to skip past it; the second becomes the name.
        readCString(input);
        text = readCString(input);

        input.readShort();

        type = input.readShort() & 0xFFFF;
        // Subtypes other than 1 and 3 read nothing more here and leave data unchanged.
        switch (type)
        {
            case 0x0001:
                input.readShort();
                String oleClsid = readCString(input);
                data = null;
                break;

            case 0x0003:
                int unknown01 = input.readInt();
                String clsidAlias = readCString(input);
                int width = input.readInt();
                // The length is checked against the remaining input before reading, so a negative
                // or oversized width throws.
                if (width < 0 || !CharUtil.hasRemaining(input, width))
                    throw new IllegalStateException("Invalid font name record data length.");
                data = input.readBytes(width);
                break;
        }

        // optional block of three length-prefixed UTF-16 strings; the last one replaces the text
        if (CharUtil.hasRemaining(input, 4))
        {
            int textEntryLength = input.readInt();

            // A zero length ends the block, and each later string is read only if the one before
            // it was non-empty.
            if (textEntryLength != 0)
            {
                String fontName = readUtf16String(input, textEntryLength);

                textEntryLength = input.readInt();

                if (textEntryLength != 0)
                {
                    String b5Name = readUtf16String(input, textEntryLength);

                    textEntryLength = input.readInt();

                    if (textEntryLength != 0)
                        text = readUtf16String(input, textEntryLength);
                }
            }
        }
    }

    public static String readUtf16String(BinaryInput input, int length)
    {
        // The bound on length keeps length * 2 within int range; a length of 5, for example, reads
        // 10 bytes.
        if (length < 0 || length > Integer.MAX_VALUE / 2 || !CharUtil.hasRemaining(input, length * 2))
            throw new IllegalStateException("Invalid font name record text length.");
        byte[] chars = input.readBytes(length * 2);
        return CodePageEncoding.getUnicode().decodeOrNull(chars);
    }
}
