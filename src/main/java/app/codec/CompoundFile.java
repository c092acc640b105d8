package app.codec;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.util.Map;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.poifs.filesystem.DirectoryEntry;
import org.apache.poi.poifs.filesystem.DocumentEntry;
import org.apache.poi.poifs.filesystem.DocumentInputStream;
import org.apache.poi.poifs.filesystem.Entry;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;

/**
 * An OLE compound file held in memory as a tree of storages (OleStorage2) and streams (ByteAccumulator).
 * The sector layout on disk is read and written by Apache POI's POIFS.
 */
public class CompoundFile {
    /** The first eight bytes of every compound file. */
    public static final byte[] SIGNATURE = {(byte) 0xD0, (byte) 0xCF, 0x11, (byte) 0xE0, (byte) 0xA1, (byte) 0xB1, 0x1A, (byte) 0xE1};

    private final OleStorage2 root;

    /** A new empty compound file whose root storage has the given class id. */
    public CompoundFile(Formattable clsid) {
        root = new OleStorage2(clsid);
    }

    /** Reads a compound file from the stream's current position to its end. */
    public CompoundFile(OutputSink stream) {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = stream.read(buffer, 0, buffer.length)) > 0; ) bytes.write(buffer, 0, n);
        try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(bytes.toByteArray()))) {
            root = readStorage(fs.getRoot());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    public OleStorage2 getRoot() { return root; }

    public boolean hasEntry(String name) { return root.containsKey(name); }

    /** Writes the whole tree as a compound file to the stream. */
    public void save(OutputSink stream) {
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            writeStorage(root, fs.getRoot());
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            fs.writeFilesystem(bytes);
            stream.write(bytes.toByteArray(), 0, bytes.size());
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
    }

    private static OleStorage2 readStorage(DirectoryEntry dir) throws IOException {
        byte[] id = new byte[16];
        if (dir.getStorageClsid() != null) dir.getStorageClsid().write(id, 0);
        OleStorage2 storage = new OleStorage2(new Formattable(id));
        for (Entry entry : dir) {
            if (entry instanceof DirectoryEntry) {
                storage.put(entry.getName(), readStorage((DirectoryEntry) entry));
            } else if (entry instanceof DocumentEntry) {
                try (DocumentInputStream in = new DocumentInputStream((DocumentEntry) entry)) {
                    storage.put(entry.getName(), new ByteAccumulator(in.readAllBytes(), true));
                }
            }
        }
        return storage;
    }

    private static void writeStorage(OleStorage2 storage, DirectoryEntry dir) throws IOException {
        if (storage.clsid != null) dir.setStorageClsid(new ClassID(storage.clsid.toByteArray(), 0));
        for (Map.Entry<String, Object> entry : storage) {
            Object value = entry.getValue();
            if (value instanceof OleStorage2) {
                writeStorage((OleStorage2) value, dir.createDirectory(entry.getKey()));
            } else if (value instanceof ByteAccumulator) {
                dir.createDocument(entry.getKey(), new ByteArrayInputStream(((ByteAccumulator) value).toArray()));
            } else {
                throw new IllegalStateException("Unknown object in memory storage.");
            }
        }
    }
}
