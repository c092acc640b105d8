package app.codec;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipException;
import java.util.zip.ZipInputStream;

/**
 * Walks the entries of a zip held in an OutputSink, from its current position: moveNext goes to the next
 * entry, whose name, size and (inflated) bytes are then at hand.
 */
public class ZipEntryReader {
    /** The bytes a zip's first local file header starts with ("PK\3\4"). */
    public static final byte[] SIGNATURE = {0x50, 0x4B, 0x03, 0x04};

    public final EntryInput input;

    public ZipEntryReader(OutputSink source) {
        this.input = new EntryInput(source);
    }

    /** False after the last entry. */
    public boolean moveNext() {
        try {
            input.entry = input.zip.getNextEntry();
            return input.entry != null;
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public String getEntryName() {
        return input.entry.getName();
    }

    /** The inflated size of the entry, -1 when the zip does not tell it before the data. */
    public long getSize() {
        return input.entry.getSize();
    }

    /** The entry's bytes in a stream of their own, positioned at 0. */
    public OutputSink openEntryStream() throws ZipException {
        ByteAccumulator out = new ByteAccumulator(0);
        input.extractTo(out);
        out.seek(0L);
        return out;
    }

    /** The zip stream over the source and its current entry. */
    public static final class EntryInput {
        final ZipInputStream zip;
        ZipEntry entry;

        EntryInput(OutputSink source) {
            zip = new ZipInputStream(new InputStream() {
                @Override
                public int read() {
                    return source.readByte();
                }

                @Override
                public int read(byte[] b, int off, int len) {
                    if (len == 0) return 0;
                    int n = source.read(b, off, len);
                    return n <= 0 ? -1 : n;
                }
            });
        }

        /** The compression method of the entry (8 deflate, 0 stored). */
        public int getMethod() {
            return entry.getMethod();
        }

        /** Writes the entry's inflated bytes to target. */
        public void extractTo(OutputSink target) throws ZipException {
            byte[] buf = new byte[8192];
            try {
                for (int n; (n = zip.read(buf)) > 0; ) target.write(buf, 0, n);
            } catch (ZipException e) {
                throw e;
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }

        public void close() {
            try {
                zip.close();
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
    }
}
