package app.codec;

import java.io.ByteArrayOutputStream;

/** A fixed random source made of preset pieces (numbers, plain bytes) handed out in order. */
public final class PresetRandom extends FixedRandom {

    public PresetRandom(Source... sources) {
        super(join(sources));
    }

    private static byte[] join(Source[] sources) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Source s : sources) {
            out.write(s.data, 0, s.data.length);
        }
        return out.toByteArray();
    }

    /** A piece of the preset data. */
    public abstract static class Source {
        final byte[] data;

        Source(byte[] data) {
            this.data = data;
        }
    }

    /** The big-endian bytes of a number given in hex, as a drawn random number reads them. */
    public static final class NumberSource extends Source {
        public NumberSource(String hex) {
            super(HashUtils.fromHex(hex));
        }

        // Stand-in: the number's bytes are kept as given; no file says what the byte argument does.
        public NumberSource(byte[] data, byte flag) {
            super(data);
        }
    }

    /** Plain bytes. */
    public static final class ByteSource extends Source {
        public ByteSource(byte[] data) {
            super(data);
        }
    }
}
