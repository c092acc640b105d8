package app.layout;

import static org.junit.Assert.assertEquals;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import java.nio.charset.StandardCharsets;
import org.junit.Test;

public class DownloadInfoTest {
    private static void string(ByteAccumulator out, String s) {
        byte[] b = s.getBytes(StandardCharsets.UTF_8);
        out.writeByte((byte) b.length);
        out.write(b, 0, b.length);
    }

    @Test
    public void readsTheRecord() {
        ByteAccumulator out = new ByteAccumulator(0);
        out.write(new byte[] {9, 9, 9, 9, 0x45, 0x23, 0x01, 0x00}, 0, 8);
        string(out, "a.png");
        string(out, "t");
        string(out, "http://x/\u00e9");
        out.setPosition(0);
        DownloadInfo info = new DownloadInfo(new BinaryInput(out));
        assertEquals(0x2345, info.identifier);
        assertEquals("Id:9029, Uri:a.png, Tag:t, DownloadUri:http://x/\u00e9", info.toString());
    }
}
