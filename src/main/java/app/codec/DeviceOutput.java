// Result type of GlyphRunWriter.output, written from its caller: GlyphRunWriter reads output.state (a DeviceState) and output.writer.
package app.codec;

public final class DeviceOutput {
    public DeviceState state;
    public DeviceCommandWriter writer;

    public DeviceOutput(DeviceState state, DeviceCommandWriter writer) {
        this.state = state;
        this.writer = writer;
    }
}
