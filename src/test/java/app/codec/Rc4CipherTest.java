package app.codec;

import static org.junit.Assert.assertArrayEquals;

import java.nio.charset.StandardCharsets;

import org.junit.Test;

public class Rc4CipherTest {

    private static byte[] rc4(String key, byte[] data, int offset) {
        Rc4Cipher cipher = new Rc4Cipher();
        byte[] k = key.getBytes(StandardCharsets.US_ASCII);
        cipher.InitRC4(k, k.length);
        byte[] out = new byte[data.length - offset];
        cipher.processBytes(data, offset, data.length - offset, out);
        return out;
    }

    @Test
    public void encryptsKnownVectorAndDecryptsBack() {
        byte[] plain = "Plaintext".getBytes(StandardCharsets.US_ASCII);
        byte[] expected = {(byte) 0xBB, (byte) 0xF3, 0x16, (byte) 0xE8, (byte) 0xD9, 0x40, (byte) 0xAF, 0x0A, (byte) 0xD3};
        byte[] encrypted = rc4("Key", plain, 0);
        assertArrayEquals(expected, encrypted);
        assertArrayEquals(plain, rc4("Key", encrypted, 0));
    }

    @Test
    public void honoursInputOffset() {
        byte[] data = "xxpedia".getBytes(StandardCharsets.US_ASCII);
        byte[] expected = {0x10, 0x21, (byte) 0xBF, 0x04, 0x20};
        assertArrayEquals(expected, rc4("Wiki", data, 2));
    }
}
