package app.layout;

import app.codec.NameTree;
import app.codec.OutputSink;
import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/** A zip archive built in memory and written out at once (the ePub container). */
public final class ZipArchive {
    /** The files of the archive, by path, in the order they were added. */
    public static final class Contents {
        public final NameTree<ZipFileEntry> entries = new NameTree<>(false);

        /** Adds the file under its own path; a later file of the same path replaces it. */
        public void writeBytes(ZipFileEntry entry) {
            entries.put(entry.path, entry, true);
        }
    }

    public final Contents archive = new Contents();

    /**
     * Writes the archive to the sink. A mime type comes first as the uncompressed "mimetype" file
     * (as ePub and ODF require); the other files follow deflated. comment, when not null, is the
     * archive comment.
     */
    public void writeFile(OutputSink sink, String mimeType, String comment) throws IOException {
        OutputStream out = new OutputStream() {
            @Override
            public void write(int b) {
                sink.write(new byte[] {(byte) b}, 0, 1);
            }

            @Override
            public void write(byte[] b, int off, int len) {
                sink.write(b, off, len);
            }
        };
        ZipOutputStream zip = new ZipOutputStream(out, StandardCharsets.UTF_8);
        if (mimeType != null) {
            byte[] bytes = mimeType.getBytes(StandardCharsets.US_ASCII);
            ZipEntry entry = new ZipEntry("mimetype");
            entry.setMethod(ZipEntry.STORED);
            entry.setSize(bytes.length);
            entry.setCompressedSize(bytes.length);
            CRC32 crc = new CRC32();
            crc.update(bytes);
            entry.setCrc(crc.getValue());
            zip.putNextEntry(entry);
            zip.write(bytes);
            zip.closeEntry();
        }
        for (ZipFileEntry file : archive.entries) {
            zip.putNextEntry(new ZipEntry(file.path));
            zip.write(file.data);
            zip.closeEntry();
        }
        if (comment != null) zip.setComment(comment);
        zip.finish();
        sink.flush();
    }
}
