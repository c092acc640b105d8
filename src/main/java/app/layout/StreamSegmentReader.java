/*
 * Reads one byte range of the document stream, located through an offset table whose consecutive
 * entries bound each range.
 */
package app.layout;

import app.codec.ByteAccumulator;
import app.codec.DocumentStream;
import app.codec.OutputSink;

public final class StreamSegmentReader {
    public DocumentStream reader;
    public RtfSniffer tableIndex;
    public PageTable pageTable;
    public ByteAccumulator input;
    public PixelBounds sourceHeader;
    public EncryptionInfo encryption;

    public StreamSegmentReader(OutputSink outputSink) {
        this.reader = new DocumentStream(outputSink);
    }

    public final byte[] readRange(int index) {
        // Entries are counted from sourceHeader.width, read as unsigned. For example, width 10 and
        // index 1 give entry 10, and offsets 200 and 260 at entries 10 and 11 yield 60 bytes read
        // from position 200.
        int entry = (int)((long)this.sourceHeader.width & 0xFFFFFFFFL) + index - 1;
        int[] offsets = this.tableIndex.offsets;
        int length = (int)(((long)offsets[entry + 1] & 0xFFFFFFFFL) - ((long)offsets[entry] & 0xFFFFFFFFL));
        byte[] bytes = new byte[length];
        this.reader.input.stream.seek((long)offsets[entry] & 0xFFFFFFFFL);
        this.reader.input.stream.read(bytes, 0, length);
        return bytes;
    }
}
