/*
 * Hands out OutputSink streams backed by temporary files in one folder, so large data can be
 * spilled to disk. createStream makes a new file there and returns an anonymous sink whose read,
 * write, position and length all work on one RandomAccessFile, wrapping each IOException as
 * UncheckedIOException. Reads and writes share the file pointer, so written data must be sought
 * back to, as with setPosition(0), before it is read.
 */
package app.codec;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/** Temporary files in a folder (directory) that hold large parts instead of memory; each is deleted on close. */
public class LargeFileStorage {
    public String directory;

    public LargeFileStorage(String directory) {
        this.directory = directory;
    }

    /** A new empty stream over a temporary file in directory. */
    public OutputSink createStream() {
        try {
            // Fails with an UncheckedIOException when directory does not exist or cannot be
            // written.
            File file = File.createTempFile("part", ".tmp", new File(directory));
            // The file is also removed at JVM exit, even if the stream is never closed.
            file.deleteOnExit();
            RandomAccessFile raf = new RandomAccessFile(file, "rw");
            return new OutputSink() {
                public int read(byte[] b, int off, int len) {
                    // End of file reads as 0, not -1.
                    try { int n = raf.read(b, off, len); return Math.max(n, 0); } catch (IOException e) { throw new UncheckedIOException(e); }
                }
                public void write(byte[] b, int off, int len) {
                    try { raf.write(b, off, len); } catch (IOException e) { throw new UncheckedIOException(e); }
                }
                public long position() {
                    try { return raf.getFilePointer(); } catch (IOException e) { throw new UncheckedIOException(e); }
                }
                public void setPosition(long p) {
                    try { raf.seek(p); } catch (IOException e) { throw new UncheckedIOException(e); }
                }
                public long length() {
                    try { return raf.length(); } catch (IOException e) { throw new UncheckedIOException(e); }
                }
                public void close() {
                    try { raf.close(); } catch (IOException e) { throw new UncheckedIOException(e); }
                    // The file is closed before it is deleted.
                    file.delete();
                }
            };
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
