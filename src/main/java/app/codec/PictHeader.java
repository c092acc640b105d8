package app.codec;

/**
 * The header of a TIFF image as ImageConverter reads it: the photometric interpretation of its first
 * image (colorMode, tag 262: 2 is RGB) and its bits per sample (sampleBits, tag 258, one value for each
 * channel; 1 when the tag is missing, as TIFF has it). The file starts "II*\0" (little-endian) or
 * "MM\0*" (big-endian), then the offset of the first image directory.
 */
public class PictHeader {
    public int colorMode;
    public int[] sampleBits = {1};
    public boolean littleEndian;

    /** Reads the header and the first image directory from the start of the stream. */
    public PictHeader(DocumentStream input) {
        OutputSink stream = input.input.stream;
        stream.setPosition(0);
        littleEndian = readUnsigned(stream, 1) == 'I';
        stream.setPosition(4);
        long directory = readUnsigned(stream, 4);
        stream.setPosition(directory);
        int count = (int) readUnsigned(stream, 2);
        for (int i = 0; i < count; i++) {
            stream.setPosition(directory + 2 + 12L * i);
            int tag = (int) readUnsigned(stream, 2);
            int type = (int) readUnsigned(stream, 2);
            int values = (int) readUnsigned(stream, 4);
            // A SHORT value is 2 bytes, a LONG 4; values of up to 4 bytes lie in the entry itself.
            int size = type == 4 ? 4 : 2;
            if (values * size > 4) {
                stream.setPosition(readUnsigned(stream, 4));
            }
            if (tag == 258) {
                sampleBits = new int[values];
                for (int j = 0; j < values; j++) {
                    sampleBits[j] = (int) readUnsigned(stream, size);
                }
            } else if (tag == 262) {
                colorMode = (int) readUnsigned(stream, size);
            }
        }
    }

    /** True when the source starts with a TIFF header; its position is left where it was. */
    public static boolean canRead(ByteAccumulator source) {
        long position = source.getPosition();
        byte[] head = new byte[4];
        int read = source.read(head, 0, 4);
        source.setPosition(position);
        return read == 4 && (head[0] == 'I' && head[1] == 'I' && head[2] == 42 && head[3] == 0
                || head[0] == 'M' && head[1] == 'M' && head[2] == 0 && head[3] == 42);
    }

    private long readUnsigned(OutputSink stream, int bytes) {
        long value = 0;
        for (int i = 0; i < bytes; i++) {
            int b = stream.readByte();
            if (b < 0) {
                throw new IllegalStateException("Unexpected end of stream.");
            }
            value = littleEndian ? value | ((long) b << (8 * i)) : (value << 8) | b;
        }
        return value;
    }
}
