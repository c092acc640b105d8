/*
 * Reads a file through its FileChannel, so positions can be read and set directly; writing is
 * refused.
 */
package app.codec;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.ByteBuffer;
import java.nio.channels.FileChannel;

/** A read-only stream over an open file, seekable through the file's channel. */
public class FileSource extends OutputSink {
    private final FileChannel channel;

    /**
     * The channel shares its position with the given stream, so reading through either one moves
     * both.
     */
    public FileSource(FileInputStream input) {
        this.channel = input.getChannel();
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        try {
            // The channel returns -1 at end of file, which is reported here as 0 bytes read.
            return Math.max(channel.read(ByteBuffer.wrap(buffer, offset, count)), 0);
        } catch (IOException e) {
            // I/O failures are rethrown unchecked because the overridden methods declare no
            // IOException.
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        throw new IllegalStateException("Stream does not support writing.");
    }

    @Override
    public long position() {
        try {
            return channel.position();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void setPosition(long position) {
        try {
            channel.position(position);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long length() {
        try {
            return channel.size();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
