/*
 * Tests GmacEngine over the JDK's AES/GCM through an adapter: with no plaintext, the GCM tag over
 * the AAD is the MAC. Under a zero key and zero 96-bit nonce, the empty message must give the
 * known tag. Bytes passed to update must change the tag, and init must refuse a key given without
 * a nonce.
 */
package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import java.io.ByteArrayOutputStream;
import java.math.BigInteger;

import javax.crypto.Cipher;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.junit.Test;

public class GmacEngineTest {

    /** The caller's AES-GCM cipher, handed to GmacEngine as a library user would. */
    static final class JdkAesGcm implements AeadBlockCipher {
        private Cipher cipher;
        /**
         * AAD collects here and goes to the cipher in one updateAAD call at doFinal.
         */
        private final ByteArrayOutputStream aad = new ByteArrayOutputStream();

        @Override public void init(boolean forEncryption, KeyAgreement params) {
            AeadParams p = (AeadParams) params;
            try {
                cipher = Cipher.getInstance("AES/GCM/NoPadding");
                // Always uses ENCRYPT_MODE, because the tag comes from encrypting an empty
                // plaintext. GCMParameterSpec takes the tag length in bits, so macSize is passed
                // on as bits.
                cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(((KeyParameters) p.key).key, "AES"),
                        new GCMParameterSpec(p.macSize, p.nonce));
            } catch (Exception e) {
                throw new IllegalArgumentException(e);
            }
        }
        @Override public BlockCipherEngine getUnderlyingCipher() {
            return new BlockCipherEngine() {
                @Override public String getAlgorithmName() { return "AES"; }
                @Override public void init(boolean forEncryption, ParamsWithRandom params) { }
                @Override public byte[] processBlock(byte[] in, int off, int len) { return null; }
            };
        }
        @Override public void processAadByte(byte in) { aad.write(in); }
        @Override public void processAadBytes(byte[] in, int off, int len) { aad.write(in, off, len); }
        @Override public int doFinal(byte[] out, int outOff) {
            try {
                cipher.updateAAD(aad.toByteArray());
                // Encrypting zero bytes writes only the tag, so the returned count is the tag
                // length: 16 bytes for a 128-bit tag.
                return cipher.doFinal(new byte[0], 0, 0, out, outOff);
            } catch (Exception e) {
                throw new IllegalStateException(e);
            }
        }
    }

    private static byte[] bytes(String hex) {
        // The leading 01 byte keeps leading zero bytes of the hex from being lost, and the copy
        // then skips it.
        byte[] b = new BigInteger("01" + hex, 16).toByteArray();
        byte[] out = new byte[hex.length() / 2];
        System.arraycopy(b, 1, out, 0, out.length);
        return out;
    }

    @Test
    public void macOfEmptyMessageIsTheGcmTagOfTestCaseOne() {
        GmacEngine mac = new GmacEngine(new JdkAesGcm());
        // A 16-byte all-zero key and a 12-byte all-zero nonce, the inputs of the expected tag
        // below.
        mac.init(new IvParameters(new KeyParameters(new byte[16]), new byte[12]));
        byte[] out = new byte[mac.getMacSize()];
        // doFinal returns the number of bytes it wrote, equal to the full tag.
        assertEquals(16, mac.doFinal(out, 0));
        assertArrayEquals(bytes("58e2fccefa7e3061367f1d57a4e7455a"), out);
        assertEquals("AES-GMAC", mac.getAlgorithmName());
    }

    @Test
    public void dataIsAuthenticatedAndKeysWithoutIvAreRefused() {
        GmacEngine mac = new GmacEngine(new JdkAesGcm());
        mac.init(new IvParameters(new KeyParameters(new byte[16]), new byte[12]));
        // Both update forms feed the AAD, four bytes in all.
        mac.update(new byte[] {1, 2, 3}, 0, 3);
        mac.update((byte) 4);
        byte[] withData = new byte[16];
        mac.doFinal(withData, 0);
        // With data authenticated, the tag must differ from the empty-message tag.
        assertEquals(false, java.util.Arrays.equals(bytes("58e2fccefa7e3061367f1d57a4e7455a"), withData));
        // A bare KeyParameters without a nonce is refused with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> mac.init(new KeyParameters(new byte[16])));
    }
}
