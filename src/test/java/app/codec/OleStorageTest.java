package app.codec;

import static org.junit.Assert.*;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;

import org.apache.poi.hpsf.ClassID;
import org.apache.poi.poifs.filesystem.DirectoryNode;
import org.apache.poi.poifs.filesystem.POIFSFileSystem;
import org.junit.Test;

public class OleStorageTest {
    static final String CLSID = "00020906-0000-0000-c000-000000000046";

    @Test
    public void engineWritesCompoundFileThatPoiReads() throws Exception {
        CompoundFile cfb = new CompoundFile(new Formattable(CLSID));
        OleStorage2 objectPool = new OleStorage2();
        objectPool.put("\u0003OCXDATA", new ByteAccumulator(new byte[] {7, 8, 9}, true));
        cfb.getRoot().put("WordDocument", new ByteAccumulator("Hello".getBytes("US-ASCII"), true));
        cfb.getRoot().put("ObjectPool", objectPool);
        ByteAccumulator file = new ByteAccumulator(0);
        cfb.save(file);

        byte[] bytes = file.toArray();
        assertArrayEquals(CompoundFile.SIGNATURE, java.util.Arrays.copyOf(bytes, 8));
        try (POIFSFileSystem fs = new POIFSFileSystem(new ByteArrayInputStream(bytes))) {
            assertEquals("{00020906-0000-0000-C000-000000000046}", fs.getRoot().getStorageClsid().toString());
            assertArrayEquals("Hello".getBytes("US-ASCII"), fs.getRoot().createDocumentInputStream("WordDocument").readAllBytes());
            DirectoryNode pool = (DirectoryNode) fs.getRoot().getEntry("ObjectPool");
            assertArrayEquals(new byte[] {7, 8, 9}, pool.createDocumentInputStream("\u0003OCXDATA").readAllBytes());
        }
    }

    @Test
    public void engineReadsCompoundFileThatPoiWrites() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        try (POIFSFileSystem fs = new POIFSFileSystem()) {
            fs.getRoot().setStorageClsid(new ClassID("{" + CLSID + "}"));
            fs.getRoot().createDocument("1Table", new ByteArrayInputStream(new byte[] {1, 2, 3, 4}));
            fs.getRoot().createDirectory("Macros").createDocument("PROJECT", new ByteArrayInputStream(new byte[] {5}));
            fs.writeFilesystem(out);
        }
        CompoundFile cfb = new CompoundFile(new ByteAccumulator(out.toByteArray(), false));
        OleStorage2 root = cfb.getRoot();
        assertEquals(CLSID, root.clsid.toString());
        assertTrue(cfb.hasEntry("Macros"));

        OutputSink table = root.getStream("1Table");
        table.readByte();
        // every lookup through getStream rewinds the stream; findStream leaves it where it is
        assertEquals(1, root.findStream("1Table").position());
        assertEquals(1, root.getStream("1Table").readByte());
        assertEquals(5, root.getStorage("Macros").getStream("PROJECT").readByte());
    }

    @Test
    public void lookupsTellStreamsFromStorages() {
        OleStorage2 root = new OleStorage2();
        root.put("Data", new ByteAccumulator(new byte[] {1}, true));
        root.put("Sub", new OleStorage2());

        assertNull(root.findStorage("Data"));
        assertNull(root.findStream("Sub"));
        assertEquals("Sub", root.getNameAt(1));
        assertSame(root.findStorage("Sub"), root.getEntryAt(1));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> root.getStream("Sub"));
        assertEquals("Cannot find stream 'Sub' in the storage.", e.getMessage());
        e = assertThrows(IllegalStateException.class, () -> root.getStorage("Missing"));
        assertEquals("Cannot find storage 'Missing'.", e.getMessage());
    }

    @Test
    public void anOleStoragesStreamLookupRewindsTheStream() {
        // nothing in the program builds an OleStorage, so its own getStream/tryGetStream are driven
        OleStorage storage = new OleStorage(Formattable.DEFAULT);
        storage.put("WordDocument", new ByteAccumulator(new byte[] {1, 2}, true));
        storage.put("ObjectPool", new OleStorage2());

        storage.getStream("WordDocument").readByte();
        assertEquals(1, storage.getStream("WordDocument").readByte());
        assertNull(storage.tryGetStream("ObjectPool"));
        IllegalStateException e = assertThrows(IllegalStateException.class, () -> storage.getStream("Data"));
        assertEquals("Cannot find stream 'Data' in the storage.", e.getMessage());
    }
}
