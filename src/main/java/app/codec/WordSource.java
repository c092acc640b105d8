/*
 * Presents a RandomAccessFile as an OutputSink. The constructor checks the mode against whether
 * the file exists. It opens the file read-write when the access has the write bit and read-only
 * otherwise, then empties the file or moves to its end as the mode asks. Reads and writes are
 * refused according to the access bits. Every IOException comes out as UncheckedIOException, so
 * callers handle no checked exceptions.
 */
package app.codec;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.RandomAccessFile;
import java.io.UncheckedIOException;

/**
 * A stream over a file (path). The mode says how the file is opened: 1 create a new file (it must not
 * exist), 2 create or overwrite, 3 open an existing one, 4 open or create, 5 open and empty it,
 * 6 open and write at its end. The access says what may be done: 1 read, 2 write, 3 both.
 */
public class WordSource extends OutputSink {
    public String path;
    private final RandomAccessFile file;
    private final boolean canRead;
    private final boolean canWrite;

    public WordSource(String path, int mode, int access) {
        this.path = path;
        // Access 3 sets both bits. Access 0 sets neither, so the file opens read-only and every
        // read and write is refused.
        this.canRead = (access & 1) != 0;
        this.canWrite = (access & 2) != 0;
        File target = new File(path);
        boolean exists = target.exists();
        try {
            if (mode == 1 && exists) {
                throw new IOException("The file '" + path + "' already exists.");
            }
            // On a missing file, modes 1, 2, 4 and 6 need write access: with "rw" RandomAccessFile
            // creates the file, and with "r" opening fails with FileNotFoundException.
            if ((mode == 3 || mode == 5) && !exists) {
                throw new FileNotFoundException("Could not find file '" + path + "'.");
            }
            this.file = new RandomAccessFile(target, canWrite ? "rw" : "r");
            if (mode == 2 || mode == 5) {
                this.file.setLength(0);
            } else if (mode == 6) {
                this.file.seek(this.file.length());
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public int read(byte[] buffer, int offset, int count) {
        if (!canRead) throw new IllegalStateException("Stream does not support reading.");
        try {
            // RandomAccessFile returns -1 at the end of the file; Math.max turns that into 0, so
            // both a read at the end and a read of count 0 return 0.
            return Math.max(file.read(buffer, offset, count), 0);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void write(byte[] buffer, int offset, int count) {
        if (!canWrite) throw new IllegalStateException("Stream does not support writing.");
        try {
            file.write(buffer, offset, count);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long position() {
        try {
            return file.getFilePointer();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void setPosition(long position) {
        try {
            file.seek(position);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public long length() {
        try {
            return file.length();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    @Override
    public void close() {
        try {
            file.close();
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }
}
