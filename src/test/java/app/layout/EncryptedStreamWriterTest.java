package app.layout;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertTrue;

import app.codec.ByteAccumulator;
import app.codec.CompoundFile;
import app.codec.Formattable;
import java.io.ByteArrayInputStream;
import java.io.InputStream;
import java.util.Arrays;
import org.apache.poi.poifs.crypt.Decryptor;
import org.apache.poi.poifs.crypt.EncryptionInfo;
import org.apache.poi.poifs.crypt.EncryptionMode;
import org.junit.Test;

public class EncryptedStreamWriterTest {

    @Test
    public void rc4StreamDecryptsWithPoiAndKeepsTheSavedHeaderPlain() throws Exception {
        byte[] plain = new byte[1100];
        for (int i = 0; i < plain.length; i++) {
            plain[i] = (byte) (i * 7 % 251);
        }
        byte[] salt = new byte[16];
        for (int i = 0; i < 16; i++) {
            salt[i] = (byte) (i + 1);
        }
        CompoundFile doc = new CompoundFile(new Formattable("00020906-0000-0000-c000-000000000046"));
        doc.getRoot().put("WordDocument", new ByteAccumulator(plain.clone(), true));
        EncryptedStreamWriter writer = new EncryptedStreamWriter();
        writer.writeEncryptedStream(writer.createEncryptor("Secret", salt), doc, "WordDocument", 68);
        byte[] written = doc.getRoot().getStream("WordDocument").toArray();

        // RC4 with MD5 keys (MS-OFFCRYPTO 2.3.6), rekeyed every 512 bytes: POI's binary RC4 reads it back.
        EncryptionInfo info = new EncryptionInfo(EncryptionMode.binaryRC4);
        info.getEncryptor().confirmPassword("Secret", null, null, new byte[16], salt, null);
        Decryptor decryptor = info.getDecryptor();
        assertTrue(decryptor.verifyPassword("Secret"));
        InputStream in = decryptor.getDataStream(new ByteArrayInputStream(written), written.length, 0);
        byte[] decrypted = in.readAllBytes();
        assertArrayEquals(Arrays.copyOfRange(plain, 68, plain.length), Arrays.copyOfRange(decrypted, 68, plain.length));
        assertArrayEquals(Arrays.copyOf(plain, 68), Arrays.copyOf(written, 68));
    }
}
