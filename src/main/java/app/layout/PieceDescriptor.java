package app.layout;

import app.codec.BinaryInput;

import java.util.List;

/** One piece of the text: a range of character positions and where its characters lie in the WordDocument stream. */
public final class PieceDescriptor {
    /** The character positions from start up to (not including) end. */
    public static final class CpRange {
        public final int start;
        public final int end;

        public CpRange(int start, int end) { this.start = start; this.end = end; }

        public boolean contains(int cp) { return cp >= start && cp < end; }
    }

    public CpRange range;
    public int fileOffset;
    /** Two bytes a character; otherwise one byte (code page 1252) a character. */
    public boolean unicode;
    /** The piece's property modifier (Prm) as stored. */
    public int prm;
    /** The Prc a complex Prm refers to, or null. */
    public GrpprlEntry grpprl;
    public int cpStart;

    public PieceDescriptor(int start, int end, int fileOffset, boolean unicode) {
        range = new CpRange(start, end);
        this.fileOffset = fileOffset;
        this.unicode = unicode;
    }

    /** Reads a Pcd: two bytes of flags, the FcCompressed (bit 30: one byte a character at fc / 2) and the Prm. */
    public PieceDescriptor(BinaryInput p, int start, int end, List<GrpprlEntry> grpprls, int cpStart) {
        p.readShort();
        int fc = p.readInt();
        prm = p.readUnsignedShort();
        range = new CpRange(start, end);
        unicode = (fc & 0x40000000) == 0;
        fileOffset = unicode ? fc & 0x3FFFFFFF : (fc & 0x3FFFFFFF) / 2;
        if ((prm & 1) != 0)
            grpprl = grpprls.get(prm >>> 1);
        this.cpStart = cpStart;
    }
}
