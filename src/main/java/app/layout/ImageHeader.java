package app.layout;

/**
 * An embedded picture record DrawingWriter2.writeFontResource writes as hex data: its header and payload
 * bytes, its flags and type. An image with no payload bytes is empty and writes nothing.
 */
public class ImageHeader {
    public byte[] header = new byte[0];
    public byte[] payload = new byte[0];
    public int flags;
    public int type;

    public boolean isEmpty() {
        return payload == null || payload.length == 0;
    }
}
