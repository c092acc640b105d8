/*
 * Keeps a complex property's data as raw bytes: read takes exactly complexDataSize bytes and write
 * emits them unchanged.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;

public final class PayloadRecord extends ComplexProperty {

	public byte[] payload;

	public PayloadRecord(int type, int length) {
		super(type, length);
	}

	@Override
	public final void readComplexData(BinaryInput reader) {
		this.payload = reader.readBytes(this.complexDataSize);
	}

	@Override
	public final void writeComplexData(DataWriter writer) {
		writer.writeBytes(this.payload);
	}
}
