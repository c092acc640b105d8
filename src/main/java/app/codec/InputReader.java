package app.codec;

/**
 * Decoded text of the start of a stream, read a character at a time for format detection. The first
 * bytes of the source are buffered (buffer[0..limit)); a byte order mark there chooses the encoding and
 * is left out of the text (offset). read/unread move position through text; size counts the characters
 * read since the last mark. refill buffers the next block of the source and decodes the whole buffer
 * again, so positions already handed out stay valid.
 */
public final class InputReader {
    public static final int BLOCK_SIZE = 4096;

    public OutputSink source;
    public CodePageEncoding encoding;
    public byte[] buffer;
    /** Bytes of byte order mark at the start of buffer. */
    public int offset;
    /** Bytes buffered. */
    public int limit;
    public char[] text;
    public int position;
    public int markPosition;
    public int size;
    /** True until the first character after a rewind is read. */
    public boolean fromStart = true;
    /** Raw text of an element (script, style) is being read; set and cleared by the readers that use it. */
    public boolean inRawText;

    /** UTF-8 unless the bytes start with a byte order mark (SourceDecoder gives no encoding). */
    public InputReader(OutputSink source) {
        this(source, null);
    }

    /** A null encoding means UTF-8 unless the bytes start with a byte order mark. */
    public InputReader(OutputSink source, CodePageEncoding encoding) {
        this.source = source;
        this.encoding = encoding != null ? encoding : CodePageEncoding.getUtf8();
        this.buffer = new byte[BLOCK_SIZE];
        source.setPosition(0);
        this.limit = fill(0);
        detectPreamble();
        this.text = this.encoding.decode(buffer, offset, limit - offset);
    }

    private int fill(int at) {
        int total = 0;
        while (at + total < buffer.length) {
            int n = source.read(buffer, at + total, buffer.length - at - total);
            if (n <= 0) break;
            total += n;
        }
        return total;
    }

    private void detectPreamble() {
        // UTF-32 LE is tested before UTF-16 LE, whose mark it starts with.
        byte[][] marks = {CodePageEncoding.utf32LePreamble, CodePageEncoding.utf32BePreamble, CodePageEncoding.utf8Preamble,
                CodePageEncoding.utf16LePreamble, CodePageEncoding.utf16BePreamble};
        CodePageEncoding[] encodings = {CodePageEncoding.getUtf32(false), CodePageEncoding.getUtf32(true), CodePageEncoding.getUtf8(),
                CodePageEncoding.getUnicode(), CodePageEncoding.getBigEndianUnicode()};
        for (int i = 0; i < marks.length; i++) {
            if (hasSignature(marks[i])) {
                encoding = encodings[i];
                offset = marks[i].length;
                return;
            }
        }
    }

    /** The buffered bytes start with signature. */
    public boolean hasSignature(byte[] signature) {
        if (limit < signature.length) return false;
        for (int i = 0; i < signature.length; i++) {
            if (buffer[i] != signature[i]) return false;
        }
        return true;
    }

    public boolean startsWith(String s) {
        return indexOf(s) == 0 || s.isEmpty();
    }

    public boolean contains(String s) {
        return indexOf(s) >= 0;
    }

    private int indexOf(String s) {
        return new String(text).indexOf(s);
    }

    public boolean isReady() {
        return position < text.length;
    }

    public boolean hasMore() {
        return isReady();
    }

    public boolean hasNext() {
        return isReady();
    }

    public char read() {
        if (!isReady()) throw new IllegalStateException("No more characters.");
        fromStart = false;
        size++;
        return text[position++];
    }

    /** Steps back over the character read last. */
    public void unread() {
        if (position == 0) throw new IllegalStateException("Nothing to unread.");
        position--;
        size--;
    }

    /** Drops what has been read from the count, as mark does; the position stays (the next character is still read). */
    public void skip() {
        mark();
    }

    public void mark() {
        markPosition = position;
        size = 0;
    }

    /** Back to the first character, with the source at its start for readers that take it over. */
    public void reset() {
        source.setPosition(0);
        position = 0;
        fromStart = true;
        mark();
    }

    /** Buffers the next block of the source; false at its end. */
    public boolean refill() {
        long saved = source.position();
        source.setPosition(limit);
        byte[] grown = new byte[buffer.length + BLOCK_SIZE];
        System.arraycopy(buffer, 0, grown, 0, limit);
        buffer = grown;
        int n = fill(limit);
        source.setPosition(saved);
        if (n == 0) return false;
        limit += n;
        text = encoding.decode(buffer, offset, limit - offset);
        return true;
    }

    /**
     * Done with the sample: the source stays open, back at its start (FormatDetector.detect's end; EditRange's load
     * then hands the same stream, unrewound, to the format's reader and takes its position as the read's start).
     */
    public void close() {
        source.setPosition(0);
    }
}
