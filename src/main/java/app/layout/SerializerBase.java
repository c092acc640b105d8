package app.layout;

import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;

/**
 * An ePub item whose bytes are written when the package is stored (ByteSerializer writes its text), in the
 * encoding of a text item. The arguments come in the order BinaryEpubItem takes them: encoding, media type,
 * href.
 */
public abstract class SerializerBase extends EpubItem {
    public final CodePageEncoding encoding;

    protected SerializerBase(CodePageEncoding encoding, String mediaType, String href) {
        this.encoding = encoding;
        this.mediaType = mediaType;
        this.href = href;
    }

    /** The item's bytes, from position 0. */
    public abstract ByteAccumulator serialize();

    @Override
    public byte[] getContent() {
        return serialize().toArray();
    }
}
