package app.layout;

/**
 * The 8-byte header in front of every OfficeArt (Escher) record: a 4-bit version and a 12-bit
 * instance packed in one little-endian short, the 16-bit record type, then the 32-bit body length.
 * Version 0xF marks a container, whose body is a run of child records.
 */
public final class RecordHeader {
    public int version;
    public int instance;
    public int type;
    public int length;

    public RecordHeader(int type, int version) {
        this.type = type;
        this.version = version;
    }

    public final boolean isContainer() {
        return this.version == 0xF;
    }
}
