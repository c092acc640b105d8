// Stand-in: type of DeviceOutput.writer, written from GlyphRunWriter (writePoint, writeCommand, writeShorts, buffer.writeByte); no file gives the command byte layout.
package app.codec;

public final class DeviceCommandWriter {
    public OutputSink buffer;

    public DeviceCommandWriter(OutputSink buffer) {
        this.buffer = buffer;
    }

    // Stand-in: the encoding of a point is not given; writes nothing.
    public void writePoint(long point) {
    }

    // Stand-in: the encoding of a command is not given; writes nothing.
    public void writeCommand(byte command) {
    }

    // Stand-in: the encoding of a short array is not given; writes nothing.
    public void writeShorts(short[] values) {
    }
}
