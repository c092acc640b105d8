/*
 * Maps numeric code-page identifiers and charset names onto java.nio charsets, and encodes and
 * decodes text with its own rules for bad input. A static initializer fills three lookup tables
 * from the CodePageId constants and then from every charset the JVM reports. forName and
 * getSystemEncoding turn a name into a number through those tables, and forCodePage turns a number
 * into a cached instance. Each instance resolves its Charset lazily in getCharset and builds a
 * fresh encoder or decoder for every call. Decoding always runs through the decodeInto loop;
 * encoding tries a strict pass first when a fallback state is set.
 */
package app.codec;

import app.layout.FallbackState;
import app.layout.Flag;
import app.util.calc.TextMathUtils;

import java.util.concurrent.ConcurrentHashMap;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.CharacterCodingException;
import java.nio.charset.Charset;
import java.nio.charset.CharsetDecoder;
import java.nio.charset.CharsetEncoder;
import java.nio.charset.CoderResult;
import java.nio.charset.CodingErrorAction;
import java.util.HashMap;
import java.util.TreeMap;

public class CodePageEncoding
{
    /**
     * When z is true a new UTF-32 big-endian instance is built on every call and never stored;
     * otherwise one UTF-32 little-endian instance is created on first use and kept in
     * utf32Encoding.
     */
    public static CodePageEncoding getUtf32(boolean z)
    {
        if(z)
            return new CodePageEncoding(CodePageId.UTF32BE);
        if (utf32Encoding == null)
            utf32Encoding = new CodePageEncoding(CodePageId.UTF32);
        return utf32Encoding;
    }
    /**
     * Each constant pairs a code page number with three names. WebName and DisplayName become keys
     * of the static lookup tables, and DisplayName is also the name given to Charset.isSupported
     * and Charset.forName. Some numbers and names repeat, such as 936 for four constants. The
     * static initializer inserts in declaration order, so the last constant declared with a
     * repeated key owns that key: number 936 maps to GBK_2 and web name "gb2312" maps to GB2312_2.
     */
    public enum CodePageId
    {
        ASCII(20127, "us-ascii", "US-ASCII",  "us-ascii"),
        UTF7(65000, "utf-7", "UTF-7", "utf-7"),
        UTF8(65001, "utf-8", "UTF-8", "utf-8"),
        UNICODE(1200, "utf-16", "UTF-16LE", "utf-16"),
        BIG_ENDIAN_UNICODE(1201, "utf-16BE", "UTF-16BE", "utf-16BE"),
        UTF32(12000, "utf-32", "UTF-32LE", "utf-32le"),
        UTF32BE(12001, "utf-32be", "UTF-32BE", "utf-32be"),
        ISO_8859_1(28591, "iso-8859-1", "ISO-8859-1", "iso-8859-1"),
        ISO_8859_2(28592, "iso-8859-2", "ISO-8859-2", "iso-8859-2"),
        ISO_8859_3(28593, "iso-8859-3", "ISO-8859-3", "iso-8859-3"),
        ISO_8859_4(28594, "iso-8859-4", "ISO-8859-4", "iso-8859-4"),
        ISO_8859_5(28595, "iso-8859-5", "ISO-8859-5", "iso-8859-5"),
        ISO_8859_6(28596, "iso-8859-6", "ISO-8859-6", "iso-8859-6"),
        ISO_8859_7(28597, "iso-8859-7", "ISO-8859-7", "iso-8859-7"),
        ISO_8859_8(28598, "iso-8859-8", "ISO-8859-8", "iso-8859-8"),
        ISO_8859_8_i(38598, "iso-8859-8-i", "ISO-8859-8", "iso-8859-8-i"),
        ISO_8859_9(28599, "iso-8859-9", "ISO-8859-9", "iso-8859-9"),
        ISO_8859_13(28603, "iso-8859-13", "ISO-8859-13", "iso-8859-13"),
        ISO_8859_15(28605, "iso-8859-15", "ISO-8859-15", "iso-8859-15"),
        IBM866(866, "cp866", "IBM866", "cp866"),
        KOI8_R(20866, "koi8-r", "KOI8-R","koi8-r"),
        KOI8_U(21866, "koi8-u", "KOI8-U", "koi8-u"),
        WINDOWS_1250(1250, "windows-1250", "windows-1250", "windows-1250"),
        WINDOWS_1251(1251, "windows-1251", "windows-1251", "windows-1251"),
        WINDOWS_1252(1252, "Windows-1252", "windows-1252", "Windows-1252"),
        WINDOWS_1253(1253, "windows-1253", "windows-1253", "windows-1253"),
        WINDOWS_1254(1254, "windows-1254", "windows-1254", "windows-1254"),
        WINDOWS_1255(1255, "windows-1255", "windows-1255","windows-1255"),
        WINDOWS_1256(1256, "windows-1256", "windows-1256", "windows-1256"),
        WINDOWS_1257(1257, "windows-1257", "windows-1257", "windows-1257"),
        WINDOWS_1258(1258, "windows-1258", "windows-1258", "windows-1258"),
        SHIFT_JIS(932, "shift_jis", "windows-31j", "iso-2022-jp"),
        X_MAC_JAPANESE(10001, "x-mac-japanese", "windows-31j", "iso-2022-jp"),
        EUC_JP(51932, "euc-jp", "EUC-JP", "euc-jp"),
        ISO_2022_JP(50220, "iso-2022-jp", "x-windows-50220","iso-2022-jp"),
        ISO_2022_JP1(50221, "csISO2022JP", "x-windows-50221", "iso-2022-jp"),
        ISO_2022_JP2(50222, "iso-2022-jp", "ISO-2022-JP", "iso-2022-jp"),
        ISO_2022_CN(50229, "iso-2022-cn", "ISO-2022-CN", "iso-2022-cn"),
        GB2312(936, "gb2312", "x-mswin-936", "gb2312"),
        GB2312_2(936, "gb2312", "GB2312", "gb2312"),
        GBK(936, "gbk", "x-mswin-936", "gbk"),
        GBK_2(936, "gbk", "GBK", "gbk"),
        Big5(950, "big5", "x-windows-950", "big5"),
        Big5_2(950, "big5", "Big5", "big5"),
        X_MAC_CHINESETRAD(10002, "x-mac-chinesetrad", "Big5", "big5"),
        GB18030(54936, "GB18030", "GB18030", "GB18030"),
        KS_C_5601_1987(949, "ks_c_5601-1987", "x-windows-949", "ks_c_5601-1987"),
        Johab(1361, "Johab", "x-Johab", "ks_c_5601-1987"),
        EUC_KR(51949, "euc-kr", "EUC-KR", "euc-kr"),
        ISO_2022_KR(50225, "iso-2022-kr", "ISO-2022-KR", "euc-kr"),
        MS874(874, "windows-874", "x-windows-874", "windows-874"),
        DOS720(720, "DOS-720", "DOS-720", "DOS-720"),
        DOS862(720, "DOS-862", "DOS-862", "DOS-862"),

        MAC_OS_ROMAN(10000, "macintosh", "MacRoman", "macintosh"),

        IBM037(37, "IBM037", "IBM037", "IBM037"),
        IBM_Thai(20838, "IBM-Thai", "IBM-Thai", "IBM-Thai"),
        IBM01140(1140, "IBM01140", "IBM01140", "IBM01140"),
        IBM01141(1141, "IBM01141", "IBM01141", "IBM01141"),
        IBM01142(1142, "IBM01142", "IBM01142", "IBM01142"),
        IBM01143(1143, "IBM01143", "IBM01143", "IBM01143"),
        IBM01144(1144, "IBM01144", "IBM01144", "IBM01144"),
        IBM01145(1145, "IBM01145", "IBM01145", "IBM01145"),
        IBM01146(1146, "IBM01146", "IBM01146", "IBM01146"),
        IBM01147(1147, "IBM01147", "IBM01147", "IBM01147"),
        IBM01148(1148, "IBM01148", "IBM01148", "IBM01148"),
        IBM01149(1149, "IBM01149", "IBM01149", "IBM01149"),
        IBM1026(1026, "IBM1026", "IBM1026", "IBM1026"),
        IBM1047(1047, "IBM01047", "IBM1047", "IBM01047"),
        IBM273(20273, "IBM273", "IBM273", "IBM273"),
        IBM277(20277, "IBM277", "IBM277", "IBM277"),
        IBM278(20278, "IBM278", "IBM278", "IBM278"),
        IBM280(20280, "IBM280", "IBM280", "IBM280"),
        IBM284(20284, "IBM284", "IBM284", "IBM284"),
        IBM285(20285, "IBM285", "IBM285", "IBM285"),
        IBM297(20297, "IBM297", "IBM297", "IBM297"),
        IBM420(20420, "IBM420", "IBM420", "IBM420"),
        IBM424(20424, "IBM424", "IBM424", "IBM424"),
        IBM437(437, "IBM437", "IBM437", "IBM437"),
        IBM500(500, "IBM500", "IBM500", "IBM500"),
        IBM775(775, "ibm775", "IBM775", "ibm775"),
        IBM850(850, "ibm850", "IBM850", "ibm850"),
        IBM852(852, "ibm852", "IBM852", "ibm852"),
        IBM855(855, "IBM855", "IBM855", "IBM855"),
        IBM857(857, "ibm857", "IBM857", "ibm857"),
        IBM00858(858, "IBM00858", "IBM00858", "IBM00858"),
        IBM860(860, "IBM860", "IBM860", "IBM860"),
        IBM861(861, "ibm861", "IBM861", "ibm861"),
        IBM862(862, "cp862", "IBM862", "DOS-862"),
        IBM863(863, "IBM863", "IBM863", "IBM863"),
        IBM864(864, "IBM864", "IBM864", "IBM864"),
        IBM865(865, "IBM865", "IBM865", "IBM865"),
        IBM869(869, "ibm869", "IBM869", "ibm869"),
        IBM870(870, "IBM870", "IBM870","IBM870"),
        IBM871(20871, "IBM871", "IBM871", "IBM871"),



        x_MacArabic(10004, "x-mac-arabic", "x-MacArabic", "x-mac-arabic"),
        x_MacCentralEurope(10029, "x-mac-ce", "x-MacCentralEurope", "x-mac-ce"),
        x_MacCroatian(10082, "x-mac-croatian", "x-MacCroatian", "x-mac-croatian"),
        x_MacCyrillic(10007, "x-mac-cyrillic", "x-MacCyrillic", "x-mac-cyrillic"),
        x_MacGreek(10006, "x-mac-greek", "x-MacGreek", "x-mac-greek"),
        x_MacHebrew(10005, "x-mac-hebrew", "x-MacHebrew", "x-mac-hebrew"),
        x_MacIceland(10079, "x-mac-icelandic", "x-MacIceland", "x-mac-icelandic"),
        x_MacRomania(10010, "x-mac-romanian", "x-MacRomania", "x-mac-romanian"),

        x_MacThai(10021, "x-mac-thai", "x-MacThai", "x-mac-thai"),
        x_MacTurkish(10081, "x-mac-turkish", "x-MacTurkish", "x-mac-turkish"),
        x_MacUkraine(10017, "x-mac-ukrainian", "x-MacUkraine", "x-mac-ukrainian"),
        x_MacSimplifiedChines(10008, "x-mac-chinesesimp", "x-MacChinesesimp", "x-mac-chinesesimp");

        public final int CodePage;
        public String WebName,DisplayName,BodyName;
        CodePageId(int codePage, String webName, String displayName, String bodyName)
        {
            CodePage = codePage;
            WebName = webName;
            DisplayName = displayName;
            BodyName = bodyName;
        }
    }
    /**
     * Holds a code page number and its three names. Entries made from JVM charsets that have no
     * constant use the charset's display name for all three names.
     */
    public static final class CodePageInfo
    {
        public final int CodePage;
        public final String WebName,DisplayName,BodyName;

        public CodePageInfo(int codePage, String webName, String displayName, String bodyName)
        {
            this.CodePage = codePage;
            this.WebName = webName;
            this.DisplayName = displayName;
            this.BodyName = bodyName;
        }
        public CodePageInfo(CodePageId codePageId)
        {
            this(codePageId.CodePage, codePageId.WebName, codePageId.DisplayName, codePageId.BodyName);
        }
    }
    /**
     * Set on first use by getCharset and kept for the life of the instance; volatile so a value
     * written by one thread is visible to the others.
     */
    public volatile Charset charset = null;
    /**
     * Maps each requested code page number to the instance handed out for it. forCodePage creates
     * the map on first use while holding lock.
     */
    public static ConcurrentHashMap<Integer, CodePageEncoding> cacheByCodePage;
    /**
     * Guards creation of cacheByCodePage and the check-then-insert step in forCodePage, so each
     * number is cached only once.
     */
    public static final Object lock = new Object();
    /**
     * Lazily created single instances returned by the matching getters; forCodePage hands out
     * these same objects for their numbers.
     */
    public volatile static CodePageEncoding asciiEncoding, utf7Encoding, utf8Encoding, unicodeEncoding, bigEndianUnicodeEncoding;
    /**
     * This may not be the info passed to the constructor: an unsupported charset name is replaced
     * by the UTF-8 info.
     */
    public final CodePageInfo info;


    /**
     * Creates the UTF-16 big-endian instance on first call and returns the same object afterward;
     * forCodePage(1201) also returns it. The getters below follow the same pattern.
     */
    public static CodePageEncoding getBigEndianUnicode()
    {
        if (bigEndianUnicodeEncoding == null)
            bigEndianUnicodeEncoding = new CodePageEncoding(CodePageId.BIG_ENDIAN_UNICODE);
        return bigEndianUnicodeEncoding;
    }
    public static CodePageEncoding getUnicode()
    {
        if(unicodeEncoding == null)
            unicodeEncoding = new CodePageEncoding(CodePageId.UNICODE);
        return unicodeEncoding;
    }

    public static CodePageEncoding getUtf8()
    {
        if(utf8Encoding == null)
            utf8Encoding = new CodePageEncoding(CodePageId.UTF8);
        return utf8Encoding;
    }
    public static CodePageEncoding getUtf7()
    {
        if(utf7Encoding == null)
            utf7Encoding = new CodePageEncoding(CodePageId.UTF7);
        return utf7Encoding;
    }
    public static CodePageEncoding getAscii()
    {
        if(asciiEncoding == null)
            asciiEncoding = new CodePageEncoding(CodePageId.ASCII);
        return asciiEncoding;
    }

    /**
     * Compares code page numbers only. A true result makes newDecoder replace bad input with
     * U+FFFD instead of "?", and makes encode skip the Latin-1 byte path for unmappable chars.
     */
    public final boolean isUnicode()
    {
        return this.info.CodePage == CodePageId.UTF7.CodePage ||
               this.info.CodePage == CodePageId.UTF8.CodePage ||
               this.info.CodePage == CodePageId.UNICODE.CodePage ||
               this.info.CodePage == CodePageId.BIG_ENDIAN_UNICODE.CodePage ||
               this.info.CodePage == CodePageId.UTF32.CodePage ||
               this.info.CodePage == CodePageId.UTF32BE.CodePage;
    }

    /**
     * Decodes the bytes fully with the source encoding and then encodes the resulting chars with
     * the destination's encodeChars. Bad input on either side is handled by the replacement rules
     * of those two methods.
     */
    public static byte[] convert(CodePageEncoding srcEncoding, CodePageEncoding dstEncoding, byte[] bytes)
    {
        if (srcEncoding == null)
            throw new NullPointerException("srcEncoding");
        else if (dstEncoding == null)
            throw new NullPointerException("dstEncoding");
        char[] chars = srcEncoding.decode(bytes, bytes.length);
        return dstEncoding.encodeChars(chars, 0, chars.length);
    }

    /**
     * Picks one of three lenient paths: a display name of windows-1252, any other non-Unicode
     * page, or a Unicode page. When fallbackState is set, a strict attempt runs before all of
     * them.
     */
    public final byte[] encode(String chars)
    {
        // strict encoding first when a fallback state is tracked; a failure is recorded there
        if (this.fallbackState != null)
        {
            byte[] strict;
            try
            {
                // Both error actions are REPORT, so any malformed or unmappable char throws. The
                // exception is caught below and marks the fallback state as failed.
                strict = toByteArray(getCharset().newEncoder().reset()
                        .onMalformedInput(CodingErrorAction.REPORT)
                        .onUnmappableCharacter(CodingErrorAction.REPORT)
                        .encode(CharBuffer.wrap(chars)));
            }
            catch(Exception ex)
            {
                if (this.fallbackState != null)
                    this.fallbackState.failed = true;
                strict = null;
            }
            // A successful strict encoding is returned as is; after a failure, control falls
            // through to the lenient paths below.
            if (strict != null)
                return strict;
        }
        if (!isUnicode())
        {
            Charset charSet = getCharset();
            // The test uses the Charset's display name, so it applies to any charset that reports
            // "windows-1252". Unmappable chars become byte 63 ('?'). Malformed input keeps the
            // encoder's default REPORT action, so an unpaired surrogate throws, and the catch
            // re-encodes with Charset.encode, which replaces instead.
            if ("windows-1252".equals(charSet.displayName()))
            {
                CharsetEncoder encoder = charSet.newEncoder();
                encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
                encoder.replaceWith(new byte[] { 63 });
                CharBuffer charBuffer = CharBuffer.wrap(chars);
                ByteBuffer byteBuffer;
                try
                {
                    byteBuffer = encoder.encode(charBuffer);
                }
                catch(CharacterCodingException ex)
                {
                    byteBuffer = charSet.encode(chars);
                }
                return toByteArray(byteBuffer);
            }
            CharsetEncoder encoder = charSet.newEncoder();
            // Only malformed input is replaced here. Unmappable chars keep the default REPORT
            // action, so each one stops the encoder and is handled inside the loop.
            encoder.onMalformedInput(CodingErrorAction.REPLACE);
            CharBuffer charBuffer = CharBuffer.wrap(chars.toCharArray());
            float length = charBuffer.length();
            // Sized for the worst case: for example, 10 chars and a maxBytesPerChar of 2.0 give a
            // 20-byte buffer.
            ByteBuffer byteBuffer = ByteBuffer.allocate((int) (encoder.maxBytesPerChar() * length));
            CoderResult result;
            do
            {
                // endOfInput is true on every call. The loop repeats only while the result is an
                // unmappable report; underflow ends it once all input has been encoded.
                result = encoder.encode(charBuffer, byteBuffer, true);
                if (result.isUnmappable())
                {
                    // unmappable chars below U+0100 are written as their Latin-1 byte
                    char c = charBuffer.get();
                    // After an unmappable report, the char buffer sits at the offending char, so
                    // get() consumes it. A char below U+0100 is written as its own value, so 'é'
                    // (U+00E9) becomes byte 0xE9; a higher char such as U+4E2D becomes the first
                    // byte of the encoder's replacement.
                    byteBuffer.put(c < '\u0100' ? (byte) c : encoder.replacement()[0]);
                }
            }
            while (!result.isUnderflow() && !result.isMalformed() && !result.isOverflow());
            // Lets a stateful encoder write any closing bytes it still holds.
            encoder.flush(byteBuffer);
            // If the buffer was filled exactly, its backing array is returned without a copy;
            // otherwise only the first position bytes are copied out.
            if (byteBuffer.position() == byteBuffer.limit())
                return byteBuffer.array();
            int position = byteBuffer.position();
            byte[] bytes = new byte[position];
            ((Buffer) byteBuffer).position(0);
            byteBuffer.get(bytes, 0, position);
            return bytes;
        }
        // Unicode pages use Charset.encode, which replaces malformed and unmappable input with the
        // charset's default replacement.
        return toByteArray(getCharset().encode(chars));
    }

    /**
     * Encodes chars[index, index + count) with the encoder from newEncoder2. If that encoder
     * throws, the error is logged and the slice is encoded again with Charset.encode, which
     * replaces bad input instead of failing.
     */
    public final byte[] encodeChars(char[] chars, int index, int count)
    {
        CharBuffer charBuffer = CharBuffer.wrap(chars, index, count);
        CharsetEncoder encoder  = newEncoder2();
        try {
            return toByteArray(encoder.encode(charBuffer));
        }
        catch(CharacterCodingException ee){
            ErrorLog.log(ee);
            // The slice is wrapped again because the failed attempt moved the first buffer's
            // position.
            charBuffer = CharBuffer.wrap(chars, index, count);
            return toByteArray(getCharset().encode(charBuffer));
        }
    }
    /**
     * These byte-order marks are shared static arrays. getPreamble returns them directly, so every
     * caller receives the same array objects.
     */
    public static final byte[] emptyPreamble = new byte[0];
    public static final byte[] utf8Preamble = new byte[] { (byte) 0xEF, (byte) 0xBB, (byte) 0xBF };
    public static final byte[] utf16LePreamble = new byte[] { (byte) 0xFF, (byte) 0xFE };
    public static final byte[] utf16BePreamble = new byte[] { (byte) 0xFE, (byte) 0xFF };
    public static final byte[] utf32LePreamble = new byte[] { (byte) 0xFF, (byte) 0xFE, 0, 0 };
    public static final byte[] utf32BePreamble = new byte[] { 0, 0, (byte) 0xFE, (byte) 0xFF };

    /**
     * Chooses the mark by code page number alone, so every other number, including the custom
     * numbers from 65536 up, gets the empty array.
     */
    public byte[] getPreamble()
    {
        switch(this.info.CodePage)
        {
            case 1200: // UNICODE
                return utf16LePreamble;
            case 1201: // BIG_ENDIAN_UNICODE:
                return utf16BePreamble;
            case 65001: // UTF8:
                return utf8Preamble;
            case 12000: // utf32 bom 0x FF FE 00 00 : 4
                return utf32LePreamble;
            case 12001 : // utf32 big
                return utf32BePreamble;
            default:
                return emptyPreamble;
        }
    }

    public static final char[] emptyChars = new char[0];
    /**
     * Decodes bytes[0, length). Output is limited to length chars, because decodeInto stops when
     * the char buffer is full. An empty range returns the shared emptyChars without creating a
     * decoder.
     */
    public final char[] decode(byte[] bytes, int length)
    {
        Arrays.checkBounds(bytes, 0, length);
        if (length == 0)
            return emptyChars;
        CharBuffer charBuffer = CharBuffer.allocate(length);
        decodeInto(bytes, 0, length, charBuffer);
        // decodeInto flips the buffer, so limit is the number of chars actually decoded, which can
        // be less than length when several bytes form one char.
        char[] localArr = new char[charBuffer.limit()];
        charBuffer.get(localArr);
        return localArr;
    }

    /** The chars of bytes[offset, offset + count). */
    public final char[] decode(byte[] bytes, int offset, int count)
    {
        // Same steps as the two-argument decode, but reading from offset; a zero count returns the
        // shared empty array.
        Arrays.checkBounds(bytes, offset, count);
        if (count == 0)
            return emptyChars;
        CharBuffer charBuffer = CharBuffer.allocate(count);
        decodeInto(bytes, offset, count, charBuffer);
        char[] localArr = new char[charBuffer.limit()];
        charBuffer.get(localArr);
        return localArr;
    }

    /**
     * Decodes the whole array; a null array throws when its length is read.
     */
    public final char[] decodeChars(byte[] bytes)
    {
        return decode(bytes, bytes.length);
    }

    /**
     * Returns "" for a zero count without creating a decoder. Otherwise toString on the flipped
     * buffer yields exactly the decoded chars.
     */
    public final String decodeString(byte[] bytes, int index, int count)
    {
        Arrays.checkBounds(bytes, index, count);
        if (count == 0)
            return "";

        CharBuffer charBuffer = CharBuffer.allocate(count);
        decodeInto(bytes, index, count, charBuffer);
        return charBuffer.toString();
    }

    /**
     * A null array gives null instead of an exception; any other array is decoded in full.
     */
    public final String decodeOrNull(byte[] bytes)
    {
        if (bytes == null)
            return null;
        return decodeString(bytes, 0, bytes.length);
    }



    /**
     * Every call builds a new decoder, so instances share no decoder state. Malformed input is
     * replaced in place, but unmappable input is reported so that decodeInto can copy those bytes
     * through itself.
     */
    public final CharsetDecoder newDecoder()
    {
        Charset charset = getCharset();
        CharsetDecoder craft = CodecFactory.createDecoder(charset);
        craft.reset();
        craft.onMalformedInput(CodingErrorAction.REPLACE);
        craft.onUnmappableCharacter(CodingErrorAction.REPORT);
        craft.replaceWith(this.isUnicode() ? "\uFFFD" : "?");

        return craft;
    }

    /**
     * Uses remaining() as the length and copies from index 0 of the backing array. This matches
     * the flipped buffers returned by Charset.encode and CharsetEncoder.encode, whose position is
     * 0: for example, a 12-byte buffer holding 7 encoded bytes yields a 7-byte copy. A buffer
     * whose contents fill the whole array is returned without copying.
     */
    public static byte[] toByteArray(ByteBuffer byteBuffer)
    {
        byte[] localArr = byteBuffer.array();
        int pos = byteBuffer.remaining();
        if (pos == localArr.length) return localArr;

        byte[] newArray = new byte[pos];
        System.arraycopy(localArr, 0, newArray, 0, pos);
        return newArray;
    }

    /**
     * Encodes the first count chars with Charset.encode, which replaces bad input, and copies
     * every encoded byte into bytes starting at index. The return value is the number of bytes
     * written; a destination too short for them throws from ByteBuffer.get.
     */
    public final int encodeInto(String chars, int count, byte[] bytes, int index)
    {
        CharBuffer charBuffer = CharBuffer.wrap(chars, 0, count + 0);
        Charset charSet = getCharset();
        ByteBuffer byteBuffer = charSet.encode(charBuffer);
        byteBuffer.get(bytes, index, byteBuffer.remaining());
        return byteBuffer.position();
    }

    /**
     * fallback is read by newEncoder2, fallbackState turns on the strict pass in encode, and
     * errorState is set by decodeInto when it meets bad bytes; all three start null.
     */
    public volatile EncoderFallback fallback;
    public volatile FallbackState fallbackState;
    public volatile Flag errorState;

    /**
     * Without a fallback, the encoder replaces both malformed and unmappable input. With a
     * fallback, the charset's encoder is passed together with it to CharsetEncoderFallback.
     */
    public final CharsetEncoder newEncoder2()
    {
        if(this.fallback == null)
        {
            CharsetEncoder encoder = CodecFactory.createEncoder(getCharset());
            encoder.onMalformedInput(CodingErrorAction.REPLACE);
            encoder.onUnmappableCharacter(CodingErrorAction.REPLACE);
            return encoder;
        }
        return new CharsetEncoderFallback(
                CodecFactory.createEncoder(getCharset()), fallback);
    }

    /**
     * Judges by the encoder's maxBytesPerChar: ISO-8859-1 reports 1.0 and gives true, while UTF-8
     * reports 3.0 and gives false. Any exception also gives false.
     */
    public final boolean isSingleByte()
    {
        CharsetEncoder encoder = newEncoder2();
        try
        {
            if (encoder.maxBytesPerChar() <= 1.0)
                return true;
        }
        catch(Exception ex)
        {}
        return false;
    }

    /**
     * Decodes bytes[index, index + count) into charBuffer until the input or the output runs out.
     * It leaves charBuffer flipped for reading and returns the number of input bytes consumed.
     * UTF-16LE has its own branch; every other page shares the general loop.
     */
    public final int decodeInto(byte[] bytes, int index, int count, CharBuffer charBuffer)
    {
        // The range is copied into a buffer that starts at 0 and then rewound, so the returned
        // position counts bytes from index.
        ByteBuffer byteBuffer = ByteBuffer.allocateDirect(count);
        byteBuffer.put(bytes, index, count);
        ((Buffer) byteBuffer).position(0);
        CharsetDecoder reader = this.newDecoder();
        reader.reset();
        CoderResult result;
        // For UTF-16LE, each time the decoder stops short, two bytes are skipped and one
        // replacement char is written. A lone trailing byte is left alone: with bytes 41 00 42,
        // 'A' is decoded, one byte remains, the loop breaks, and 2 is returned.
        if(this.info.CodePage == CodePageId.UNICODE.CodePage)
        {
            while(byteBuffer.remaining() > 0 && charBuffer.remaining() > 0)
            {
                result = reader.decode(byteBuffer, charBuffer, false);
                if (result.isOverflow()) break;
                else if (result.isUnderflow())
                {

                    if (byteBuffer.remaining() > 1 && charBuffer.remaining() > 0)
                    {
                        byteBuffer.get();
                        byteBuffer.get();
                        charBuffer.put(reader.replacement());
                    }
                    else break;
                }
                else if (byteBuffer.remaining() > 1 && charBuffer.remaining() > 0)
                {
                    byteBuffer.get();
                    byteBuffer.get();
                    charBuffer.put(reader.replacement());
                }
            }
        }
        else{
            while(byteBuffer.remaining() > 0 && charBuffer.remaining() > 0)
            {
                int position = byteBuffer.position();

                // When only one byte remains, the position is put back to its value before the
                // call on any error or underflow. The code below then decides what happens to that
                // byte.
                boolean single = byteBuffer.remaining() == 1;
                int tempPos = byteBuffer.position();
                result = reader.decode(byteBuffer, charBuffer, false);
                if(single && (result.isMalformed() || result.isUnderflow() || result.isUnmappable()))
                {
                    ((Buffer) byteBuffer).position(tempPos);
                }
                // Taken after the possible restore, so it marks where the next error copy or the
                // next decode starts.
                position = byteBuffer.position();

                if(result.isOverflow()) break;
                else if (result.isUnderflow())
                {
                    // If the output filled up exactly, a single leftover byte is stepped over, so
                    // the return value counts it as consumed.
                    if (!charBuffer.hasRemaining())
                    {
                        if(single && byteBuffer.hasRemaining()) ((Buffer) byteBuffer).position(tempPos + 1);
                    }

                    boolean tryAgain = this.info.CodePage == 65001 || this.info.CodePage == CodePageId.GB18030.CodePage ||
                            this.info.CodePage == 54936 || this.info.CodePage == CodePageId.GBK.CodePage ||
                            this.info.CodePage == CodePageId.GB2312.CodePage || this.info.CodePage == 936;

                    if (tryAgain && byteBuffer.hasRemaining() && charBuffer.hasRemaining())
                    {
                        byteBuffer.get();
                        if(byteBuffer.hasRemaining())
                            byteBuffer.get();
                        charBuffer.put(reader.replacement());
                    }

                    // Every underflow ends the loop. For other pages, leftover bytes stay
                    // undecoded, and the return value shows where decoding stopped.
                    break;
                } else if (result.isError())
                {
                    // The flag is only ever set here, never cleared, so it records that some bad
                    // input occurred since the caller last reset it.
                    if (this.errorState != null)
                    {
                        // this combination of bytes is not valid for this encoding
                        this.errorState.enabled=true;
                    }
                }
                // On an error result, the decoder's position marks the first bad byte, and the
                // copy below starts from there.
                if (result.isMalformed()) {

                    ((Buffer) byteBuffer).position(position);
                } else if (result.isUnmappable()) {

                    ((Buffer) byteBuffer).position(position);
                }


                // the offending bytes are copied through as Latin-1 chars
                int toPush = result.length();
                // Each of the result.length() bad bytes is written as the char with the same value
                // from 0 to 255. An unmappable byte 0x98, for example, becomes U+0098. The copy
                // stops early when either buffer is exhausted.
                while(toPush > 0)
                {
                    if ((charBuffer.hasRemaining()) && (byteBuffer.hasRemaining()))
                    {
                        char c = (char) ((byteBuffer.get() & 0xFF));
                        charBuffer.put(c);
                    }
                    toPush--;
                }

            }
        }

        ((Buffer) charBuffer).flip();

        // Counts bytes from the start of the copied range, not from the start of the caller's
        // array.
        return byteBuffer.position();
    }

    /**
     * The copy gets the same info, but it resolves its own charset, and its fallback,
     * fallbackState and errorState start null.
     */
    public CodePageEncoding copy()
    {
        CodePageEncoding copyEncoding = new CodePageEncoding(this.info);
        return copyEncoding;
    }
    /**
     * Code pages 65000 and 720 skip the isSupported test, because getCharset has its own branches
     * for the UTF-7 and DOS-720 names. Any other unsupported DisplayName is replaced by the UTF-8
     * info, so toString and getPreamble then report UTF-8.
     */
    public CodePageEncoding(CodePageInfo codePage){
        boolean useCharset = codePage.CodePage == CodePageId.UTF7.CodePage || codePage.CodePage == CodePageId.DOS720.CodePage;
        if (!useCharset)
        {
            if (!Charset.isSupported(codePage.DisplayName))
                codePage = new CodePageInfo(CodePageId.UTF8);
        }
        info = codePage;
    }
    public CodePageEncoding(CodePageId codePage){
        this(new CodePageInfo(codePage));
    }

    @Override
    public String toString()
    {
        return info.WebName;
    }
    /**
     * Resolves on first use: a name the JVM supports is looked up directly. Otherwise the UTF-7,
     * DOS-720 and GB18030 names are handed to their own providers, and any other name ends as
     * UTF-8, because the isSupported test on the inner branch has already failed.
     */
    public final Charset getCharset()
    {
        if(this.charset == null)
        {
            if (!Charset.isSupported(info.DisplayName))
            {
                if (info.DisplayName.equalsIgnoreCase(CodePageId.UTF7.DisplayName))
                    this.charset = new Utf7Charset().charsetForName(this.info.DisplayName);
                else if (info.DisplayName.equalsIgnoreCase(CodePageId.DOS720.DisplayName))
                    this.charset = new Dos720Charset().charsetForName(this.info.DisplayName);
                else if(info.DisplayName.equalsIgnoreCase(CodePageId.GB18030.DisplayName))
                    this.charset = (new Gb18030Charset().charsetForName(this.info.DisplayName));
                else
                {
                    String name = Charset.isSupported(info.DisplayName) ? info.DisplayName : CodePageId.UTF8.DisplayName;
                    this.charset = Charset.forName(name);
                }
            }
            else this.charset = Charset.forName(info.DisplayName);
        }
        return this.charset;
    }
    /**
     * The two name tables compare keys case-insensitively, so "UTF-8" and "utf-8" find the same
     * entry. Numbers from 65536 up are given out from nextCustomCodePage.
     */
    public static final HashMap<Integer, CodePageInfo> infosByCodePage;
    public static final TreeMap<String, CodePageInfo> infosByWebName;
    public static final TreeMap<String, CodePageInfo> infosByDisplayName;
    public static int nextCustomCodePage;
    static
    {
        CodePageId[] CodePageIds = CodePageId.values();
        int codePageCount = CodePageIds.length;
        infosByCodePage = new HashMap<Integer, CodePageInfo>(codePageCount);
        infosByWebName = new TreeMap<String, CodePageInfo>(String.CASE_INSENSITIVE_ORDER);
        infosByDisplayName = new TreeMap<String, CodePageInfo>(String.CASE_INSENSITIVE_ORDER);
        nextCustomCodePage = 65536;
        for (CodePageId codePageId : CodePageIds)
        {
            // Three separate info objects are made per constant. Later constants overwrite earlier
            // ones under a repeated key.
            infosByCodePage.put(codePageId.CodePage, new CodePageInfo(codePageId));
            infosByWebName.put(codePageId.WebName, new CodePageInfo(codePageId));
            infosByDisplayName.put(codePageId.DisplayName, new CodePageInfo(codePageId));
        }

        // Each JVM charset whose display name is not yet a key gets the next free number, 65536,
        // then 65537 and so on. It is added to the number and display-name tables only, so forName
        // finds it by display name, not by web name.
        for(Charset charSet : Charset.availableCharsets().values())
        {
            String displayName = charSet.displayName();
            if(!infosByDisplayName.containsKey(displayName))
            {
                // has no unique number like windows code page
                CodePageInfo pageInfo = new CodePageInfo(nextCustomCodePage++, displayName, displayName, displayName);
                infosByDisplayName.put(displayName, pageInfo);
                infosByCodePage.put(pageInfo.CodePage, pageInfo);
            }
        }

    }

    /**
     * The charset chosen once by getSystemEncoding and reused by every later call.
     */
    public static volatile Charset systemCharset;
    /**
     * Chooses the system charset once, under the class lock with a second check inside. The
     * sun.jnu.encoding property is used when it is non-empty and names a loadable charset; a bad
     * name is logged and Charset.defaultCharset is used instead. The canonical name is then looked
     * up as a display name and then as a web name: "UTF-8", for example, matches the UTF8
     * constant, and forCodePage(65001) returns the UTF-8 instance. An unknown name throws
     * IllegalArgumentException.
     */
    public static CodePageEncoding getSystemEncoding()
    {
        Charset system = null;
        if(systemCharset == null)
        {
            synchronized (CodePageEncoding.class)
            {
                if(systemCharset == null)
                {
                    system = Charset.defaultCharset();
                    String customJNUEncoding = System.getProperty("sun.jnu.encoding");
                    Charset jnu = null;
                    if(!MessageFormatter.isNullOrEmpty(customJNUEncoding))
                    {
                        try
                        {
                            jnu = Charset.forName(customJNUEncoding);
                        }
                        catch(Exception ex)
                        {
                            ErrorLog.log(ex);
                        }
                    }

                    systemCharset = jnu != null ? jnu : system;
                    system = systemCharset;
                }
                else system = systemCharset;
            }
        }
        else system = systemCharset;

        String systemName = system.name();
        CodePageInfo info = null;
        if(systemName != null && systemName.length() > 0)
        {
            info = infosByDisplayName.get(systemName);
            if (info == null) info = infosByWebName.get(systemName);
            if (info != null) return forCodePage(info.CodePage);
            throw new IllegalArgumentException(TextMathUtils.buildThreeStringBuilder("'",
                    systemName, "' is not a supported encoding name.\r\nParameter name: charsetName"));
        }
        throw new IllegalArgumentException("The argument cannot be null or empty string.\r\nParameter name: charsetName");
    }

    /**
     * Looks the name up as a web name first, then as a display name, ignoring case. The instance
     * then comes from forCodePage, so a number shared by several constants returns whichever
     * instance is cached for it. For example, "gb2312" resolves to 936, whose table entry is
     * GBK_2, so the result's toString is "gbk".
     */
    public static CodePageEncoding forName(String name)
    {
        if(name == null || name.length() <= 0)
            throw new IllegalArgumentException("The argument cannot be null or empty string.\r\nParameter name: codePageName");

        // A DOS-862 display name is rewritten to "Cp862" before the lookup.
        if(CodePageId.DOS862.DisplayName.equalsIgnoreCase(name))
            name = "Cp862";

        CodePageInfo info = infosByWebName.get(name);
        if (info == null)
            info = infosByDisplayName.get(name);
        if (info == null)
            throw new IllegalArgumentException(TextMathUtils.buildThreeStringBuilder("'",
                    name, "' is not a supported encoding name.\r\nParameter name: codePageName"));

        boolean useCharset = info.CodePage == CodePageId.UTF7.CodePage || info.CodePage == CodePageId.DOS720.CodePage;
        if (!useCharset)
        {
            // An entry whose charset the JVM does not support resolves to the UTF-8 singleton,
            // except for UTF-7 and DOS-720.
            if (!Charset.isSupported(info.DisplayName))
                return getUtf8();
        }
        return CodePageEncoding.forCodePage(info.CodePage);
    }

    /**
     * Single instances for the UTF-32, Windows-1252 and DOS-720 pages, each created on first
     * request.
     */
    public static volatile CodePageEncoding windows1252Encoding, dos720Encoding, utf32Encoding;


    /**
     * Rejects negative numbers, and numbers above 65535 unless the static initializer gave that
     * number to a JVM charset. A lookup without the lock finds cached instances; a miss is checked
     * again under lock before anything is built.
     */
    public static CodePageEncoding forCodePage(int codePage)
    {
        if(codePage < 0 || (codePage > 65535 && !infosByCodePage.containsKey(codePage)))
            throw new IllegalArgumentException("Valid values are between 0 and 65535, inclusive.\nParameter name: codepage");
        CodePageEncoding encoding = null;
        CodePageInfo info = null;

        if(cacheByCodePage != null)
            encoding = cacheByCodePage.get(codePage);

        if(encoding == null)
        {
            synchronized (lock)
            {
                if(cacheByCodePage ==null)
                    cacheByCodePage = new ConcurrentHashMap<Integer, CodePageEncoding>();

                encoding = cacheByCodePage.get(codePage);
                if(encoding != null) return encoding;

                // Well-known numbers return the shared singletons, and 1252 returns a
                // Windows1252CodePage. Other registered numbers get a new instance. An
                // unregistered number from 0 to 65535 falls back to UTF-16LE: forCodePage(1)
                // returns the getUnicode instance.
                switch(codePage)
                {
                    case 20127: // US-ASCII
                        encoding = getAscii();
                        break;
                    case 1200: // UTF16 LE a.k.a UNICODE
                        encoding = getUnicode();
                        break;
                    case 1201: // UTF16 BE a.k.A BigEndian Unicode
                        encoding = getBigEndianUnicode();
                        break;
                    case 65000: // UTF7
                        encoding = getUtf7();
                        break;
                    case 65001: // UTF8
                        encoding = getUtf8();
                        break;
                    case 1252: // WINDOWS 1252
                        if(windows1252Encoding == null)
                        {
                            synchronized (CodePageEncoding.class)
                            {
                                if(windows1252Encoding == null)
                                    windows1252Encoding = new Windows1252CodePage(CodePageId.WINDOWS_1252);
                            }
                        }
                        encoding = windows1252Encoding;

                        break;
                    case 720: // DOS-720
                        if(dos720Encoding == null)
                            dos720Encoding = new CodePageEncoding(CodePageId.DOS720);

                        encoding = dos720Encoding;
                        break;

                    default:
                        info = infosByCodePage.get(codePage);

                        if(info != null) encoding = new CodePageEncoding(info);
                        else
                            encoding = getUnicode();
                }
                // Cached under the requested number, so every later call with that number,
                // including a number that fell back to UTF-16LE, returns this same object.
                cacheByCodePage.putIfAbsent(codePage, encoding);
            }
        }
        return encoding;
    }

    /** The default encoding: UTF-8. */
    public static CodePageEncoding getDefault() { return getUtf8(); }

    /** The encoded bytes of the text. */
    public final byte[] getBytes(String chars) { return encode(chars); }

    /** Encodes the first count chars into bytes at index. */
    public final int getBytes(String chars, int count, byte[] bytes, int index) { return encodeInto(chars, count, bytes, index); }
}
