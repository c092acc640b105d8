/*
 * Holds a metafile picture's bytes and moves them to and from a binary record. read only notes
 * where the payload starts and skips the record. toBytes later seeks back to that place, decodes
 * the payload and caches it in data. write emits a header of seven ints, two method bytes and then
 * the payload. It compresses the payload when the writer's options ask for it or the payload is
 * over 16384 bytes.
 */
package app.layout;
import app.util.BitmapUtils;

import app.codec.BinaryInput;
import app.codec.BitmapCodec;
import app.codec.ByteAccumulator;
import app.codec.FaxParams;
import app.codec.UniqueId;
import app.util.BitmapUtils;

public final class MetafilePicture extends BlipPicture {
    public static final class StreamRegion {
        public BinaryInput reader;
        public int offset;
        
        public StreamRegion(BinaryInput reader, int offset) {
            this.reader = reader;
            this.offset = offset;
        }
    }
    
    public MetafilePicture() { }
    
    /**
     * Only formats 2, 3 and 4, as detected from the bytes, are accepted; anything else throws.
     */
    public MetafilePicture(UniqueId owner, byte[] data) {
        super(owner);
        this.setFormat(ImageFormats.fromType(BitmapCodec.detectType(data)));
        if (this.getFormat() == 2 || this.getFormat() == 3 || this.getFormat() == 4) {
            this.data = data;
        } else {
            throw new IllegalStateException("Not expecting this image format here.");
        }
    }
    
    @Override
    public final void read(BinaryInput dis) {
        long startPos = dis.stream.getPosition();
        this.readUids(dis);
        // The reader and position are kept instead of the bytes, so toBytes can decode the payload
        // later.
        this.streamRegion = new StreamRegion(dis, (int)dis.stream.getPosition());
        // Skips to the record's end, header.length bytes after where the record started.
        dis.stream.setPosition((int)(startPos + header.length));
    }
    
    public StreamRegion streamRegion;
    
    @Override
    public final void write(RecordWriter dos) {
                        
        var data = BitmapCodec.getPayload(this.data);
        
        this.writeUids(dos);
        // This first length is the uncompressed payload size; toBytes passes it to decompression
        // as the expected size.
        dos.output.writeInt(data.length);
        var format = BitmapCodec.getInfo(this.data);
        // toBytes reads these six values back in this order into FaxParams.
        dos.output.writeInt(format.x);
        dos.output.writeInt(format.y);
        dos.output.writeInt(format.getRight());
        dos.output.writeInt(format.getBottom());
        dos.output.writeInt(format.getSizeX());
        dos.output.writeInt(format.getSizeY());
        
        // Example: a 20000-byte payload is always compressed, while one of exactly 16384 bytes is
        // stored unless compressMetafiles is set.
        if (((dos.options != null && dos.options.compressMetafiles) ? true : false) || data.length > 16384) {
            var source = new ByteAccumulator(data, true);
            var target = new ByteAccumulator(0);
            BitmapUtils.compress(source, target, 1);
            // This is the length of the bytes that follow the two method bytes: the compressed
            // size here, the payload size in the stored branch.
            dos.output.writeInt((int)target.getLength());
            // Compression method: 0 = compressed, 0xFE = stored.
            dos.writeByte((byte)0);
            dos.writeByte((byte)254);
            var targetData = target.getBuffer();
            dos.output.output.write(targetData, 0, (int)target.getLength());
            target.close();
            source.close();
        } else {
            dos.output.writeInt(data.length);
            // Both method bytes are 0xFE when the payload is stored as it is.
            dos.writeByte((byte)254);
            dos.writeByte((byte)254);
            dos.output.output.write(data, 0, data.length);
        }
    }
    
    public byte[] data;
    
    @Override
    public final byte[] toBytes() {
        // Decoding happens at most once: the result goes into data, and a non-null data is
        // returned directly.
        if (this.data == null && this.streamRegion != null) {
            var region = this.streamRegion;
            // This moves the shared reader's stream position, which is left just after the
            // payload.
            region.reader.stream.setPosition(region.offset); // move to stream offset.
            var expected = region.reader.readInt();
            var format = FaxParams.create(region.reader.readInt(), region.reader.readInt(), region.reader.readInt(), region.reader.readInt(), region.reader.readInt(), region.reader.readInt());
            var dcsp = region.reader.readInt();
            byte[] data;
            // A stored length of zero or less gives null data.
            if (dcsp <= 0) data = null;
            else {
                var from = region.reader.readByte() & 0xFF;
                var to = region.reader.readByte();
                data = region.reader.readBytes(dcsp);
                switch (from) {
                    case 0:
                        try {
                            // A payload that fails to decompress becomes an empty image instead of
                            // an error.
                            data = BitmapUtils.decompress(data, expected, 1);
                        } catch (Exception ex) {
                            data = BitmapCodec.emptyImage();
                        }
                        break;
                    case 0xFE:
                        break;
                    default:
                        throw new IllegalStateException("Invalid metafile compression method.");
                }
                // Bytes without a header get one built from the bounds read above.
                if (BitmapCodec.needsHeader(data)) {
                    data = BitmapCodec.addHeader(data, format);
                }
            }
            this.data = data;
        }
        return this.data;
    }
            
    @Override
    public final int getDataLength() {
        return 0xFF;
    }
                 
}
