package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

/**
 * Keeps the record body as raw bytes. It reads exactly length bytes and writes them back
 * unchanged.
 */
public final class PayloadRecord extends PayloadBase {

	public byte[] payload;

	public PayloadRecord(int type, int length) {
		super(type, length);
	}

	@Override
	public final void readPayload(BinaryInput reader) {
		this.payload = reader.readBytes(this.length);
	}

	@Override
	public final void writePayload(DataWriter writer) {
		writer.write(this.payload);
	}
}
