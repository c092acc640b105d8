package app.codec;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.Test;

public class HmacDrbgTest {

    /** A generator handing out 8-byte blocks that start with the given bytes; it records the seeds it is given. */
    private static final class Blocks implements BlockCipherBackend {
        final byte[] firsts;
        final List<byte[]> inputs = new ArrayList<>();
        int i;

        Blocks(byte... firsts) {
            this.firsts = firsts;
        }

        @Override
        public void setKey(byte[] key) {
        }

        @Override
        public CipherInstance newEncryptor(CipherAlgorithm params) {
            return null;
        }

        @Override
        public CipherInstance newDecryptor(CipherAlgorithm params) {
            return null;
        }

        @Override
        public int process(byte[] out, byte[] additionalInput, boolean predictionResistance) {
            inputs.add(additionalInput);
            out[0] = firsts[i++];
            return out.length;
        }
    }

    /** The error state is for the whole process; later test classes start without it. */
    @AfterClass
    public static void leaveTheErrorState() throws Exception {
        java.lang.reflect.Field f = DrbgGuard.class.getDeclaredField("errorMessage");
        f.setAccessible(true);
        f.set(null, null);
    }

    @Test
    public void primesWithTheSeedThenFailsForGoodOnARepeatedBlock() {
        byte[] seed = {9};
        Blocks source = new Blocks((byte) 1, (byte) 2, (byte) 3, (byte) 3);
        HmacDrbg drbg = new HmacDrbg(source, seed);
        byte[] out = new byte[3];
        // The first call primes the compared block (with the seed) and hands out the next one, cut to 3 bytes.
        assertEquals(3, drbg.process(out, null, false));
        assertArrayEquals(new byte[] {2, 0, 0}, out);
        assertSame(seed, source.inputs.get(0));
        assertEquals(null, source.inputs.get(1));
        drbg.process(out, null, false);
        OperationError e = assertThrows(OperationError.class, () -> drbg.process(out, null, false));
        assertEquals("Duplicate block detected in DRBG output", e.getMessage());
        assertThrows(OperationError.class, () -> new HmacDrbg(new Blocks((byte) 5, (byte) 6), null).process(out, null, false));
    }
}
