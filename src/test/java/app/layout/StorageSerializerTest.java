package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import app.codec.ByteAccumulator;
import app.codec.Formattable;
import app.codec.OleStorage2;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import org.junit.Test;

public class StorageSerializerTest {

    private static ByteAccumulator stream(String text) {
        return new ByteAccumulator(text.getBytes(StandardCharsets.US_ASCII), false);
    }

    @Test
    public void hashesClassIdThenStreamsThenSubStoragesEachSortedByName() throws Exception {
        byte[] id = new byte[16];
        id[0] = 7;
        OleStorage2 root = new OleStorage2(new Formattable(id));
        OleStorage2 sub = new OleStorage2();
        sub.put("s", stream("inner"));
        // Added out of order; the signature stream and the DataSpaces storage are left out.
        root.put("zsub", sub);
        root.put("b", stream("BB"));
        root.put("_signatures", stream("ignored"));
        root.put("a", stream("A"));
        root.put("\u0006DataSpaces", new OleStorage2());

        ByteArrayOutputStream expected = new ByteArrayOutputStream();
        expected.write(id);
        expected.write("a".getBytes(StandardCharsets.UTF_16LE));
        expected.write("A".getBytes(StandardCharsets.US_ASCII));
        expected.write("b".getBytes(StandardCharsets.UTF_16LE));
        expected.write("BB".getBytes(StandardCharsets.US_ASCII));
        expected.write("zsub".getBytes(StandardCharsets.UTF_16LE));
        expected.write(new byte[16]);
        expected.write("s".getBytes(StandardCharsets.UTF_16LE));
        expected.write("inner".getBytes(StandardCharsets.US_ASCII));

        byte[] md5 = MessageDigest.getInstance("MD5").digest(expected.toByteArray());
        assertArrayEquals(md5, new StorageSerializer(root).buffer);
    }

    @Test
    public void aControlsNameIsReadFromItsOcxNameStreamAndWrittenBack() {
        // nothing in the program calls OcxNameProperty.fromStream; the stream is UTF-16LE up to a zero character
        OleStorage2 control = new OleStorage2();
        control.put("\u0003OCXNAME", new ByteAccumulator("Btn\0".getBytes(StandardCharsets.UTF_16LE), true));
        OcxNameProperty name = OcxNameProperty.fromStream(control);
        assertEquals("Btn", name.name);
        ByteAccumulator out = new ByteAccumulator(16);
        name.write(new app.codec.DataWriter(out));
        assertArrayEquals(new byte[] {'B', 0, 't', 0, 'n', 0, 0, 0, 0, 0}, out.toArray());
    }
}
