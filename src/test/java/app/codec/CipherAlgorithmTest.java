/*
 * Checks that CipherAlgorithm names join algorithm, mode and padding labels with slashes, skip
 * null parts, and that equality also compares the padding.
 */
package app.codec;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class CipherAlgorithmTest {

    @Test
    public void namesJoinModeAndPaddingLabels() {
        // The X923 padding is printed as X9.23, not as its enum name.
        assertEquals("AES/CBC/X9.23", new CipherAlgorithm("AES", CipherMode.CBC, PaddingScheme.X923).getName());
        assertEquals("TripleDES/CFB8", new CipherAlgorithm("TripleDES", CipherMode.CFB8, null).getName());
        assertEquals("AES", new CipherAlgorithm("AES", null, null).getName());
        assertEquals(new CipherAlgorithm("AES", CipherMode.CTR, null), new CipherAlgorithm("AES", CipherMode.CTR, null));
        assertNotEquals(new CipherAlgorithm("AES", CipherMode.CBC, null), new CipherAlgorithm("AES", CipherMode.CBC, PaddingScheme.PKCS7));
    }
}
