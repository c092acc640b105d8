package app.layout;

import app.codec.BinaryInput;
import app.codec.DataWriter;
import app.codec.OutputSink;

/**
 * An OfficeArt (Escher) record: a header (version, instance, type, length) and a body. Subclasses
 * read and write their own body; a container record (built with the type alone, version 0xF) holds
 * child records in {@code children} and writes each of them, header first, as its body. A record
 * nothing decodes keeps its body as raw bytes, so it is written back unchanged.
 */
public class ElementBase {
    public RecordHeader header;
    public ElementList children = new ElementList();
    public DocumentLogger logger;
    public byte[] body;

    public ElementBase() {
        this(0, 0);
    }

    /** A container record of the given type. */
    public ElementBase(int type) {
        this(type, 0xF);
    }

    public ElementBase(int type, int version) {
        this.header = new RecordHeader(type, version);
    }

    public void read(BinaryInput input) {
        this.body = input.readBytes(this.header.length);
    }

    public void write(RecordWriter writer) {
        if (this.header.isContainer()) {
            for (ElementBase child : this.children) {
                child.writeRecord(writer);
            }
        } else if (this.body != null) {
            writer.output.writeBytes(this.body);
        }
    }

    /**
     * Writes the header, then the body; the length is patched into the header once the body is
     * written, so it always matches what write() produced.
     */
    public void writeRecord(RecordWriter writer) {
        DataWriter output = writer.output;
        RecordHeader header = this.header;
        output.writeShort((short) ((header.version & 0xF) | (header.instance << 4)));
        output.writeShort((short) header.type);
        OutputSink sink = output.output;
        long lengthAt = sink.position();
        output.writeInt(header.length);
        long start = sink.position();
        this.write(writer);
        long end = sink.position();
        header.length = (int) (end - start);
        sink.setPosition(lengthAt);
        output.writeInt(header.length);
        sink.setPosition(end);
    }

    public ElementBase get(int index) {
        return this.children.get(index);
    }

    public final int size() {
        return this.children.items.size();
    }

    /** The first child record of the given class, or null. */
    public final ElementBase findChild(Class<?> type) {
        for (ElementBase child : this.children) {
            if (type.isInstance(child)) {
                return child;
            }
        }
        return null;
    }

    @Override
    public String toString() {
        return String.format("Type:%X, Version:%X, Instance:%X, Length:%d", this.header.type, this.header.version,
            this.header.instance, this.header.length);
    }
}
