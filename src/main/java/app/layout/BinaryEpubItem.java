package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import java.util.Arrays;

/** An ePub item whose bytes are already made (an image, or a page written into memory), with the encoding of a text item. */
public final class BinaryEpubItem extends EpubItem {
    public final CodePageEncoding encoding;
    private final byte[] data;

    public BinaryEpubItem(CodePageEncoding encoding, String mediaType, String href, byte[] data, int offset, int length) {
        this.encoding = encoding;
        this.mediaType = mediaType;
        this.href = href;
        this.data = Arrays.copyOfRange(data, offset, offset + length);
    }

    public BinaryEpubItem(CodePageEncoding encoding, String mediaType, String href, ByteAccumulator stream) {
        this(encoding, mediaType, href, stream.toArray(), 0, stream.toArray().length);
    }

    @Override
    public byte[] getContent() {
        return data;
    }
}
