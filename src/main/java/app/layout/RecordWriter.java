/*
 * Writes an EditRange as a sequence of tagged sections between a leading 0xFF byte and a closing
 * 0x40 byte. The keymap section (4), the font section (2) and the extension-name section (1) add
 * strings to names and byte chunks to chunkList. The chunk table (0x10) and the name table (0x11)
 * then write what those sections collected, so the sections must keep this order. The document's
 * raw trailing tables are copied last, with their offsets moved to where they land.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.DataWriter;
import app.util.BitmapUtils;
import java.util.ArrayList;
import java.util.Iterator;

/**
 * Writer for the record-table binary format: keymaps, font entries,
 * string subrecords backed by a shared chunk list, extension names,
 * and the trailing marker.
 */
public final class RecordWriter {

    /**
     * Shared by every section of write, which does not reset it or names, so a second call on one
     * instance continues their indices.
     */
    public ByteChunkList chunkList = new ByteChunkList();
    public ArrayList<String> names = new ArrayList<String>();
    public EditRange document;
    public DataWriter output;
    public StreamOptions options;

    public RecordWriter() {
    }

    /** A writer of OfficeArt records into {@code output}; the records read {@code options} (may be null). */
    public RecordWriter(DataWriter output, StreamOptions options) {
        this.output = output;
        this.options = options;
    }

    public final void writeByte(byte value) {
        output.writeByte(value);
    }

    /**
     * Serialize the records of {@code doc} into {@code writer}.
     * Returns the number of bytes written; nothing is emitted (and
     * zero is returned) when the document carries neither a
     * watermark nor any content.
     */
    public final int write(EditRange doc, DataWriter writer)
    {
        // Returns before document and output are set, leaving the previous values in place.
        if (!doc.hasWatermark() && !doc.hasAnyContent())
            return 0;

        document = doc;
        output = writer;

        // The start position is taken before the leading marker, so the returned size includes
        // both marker bytes.
        int start = (int) writer.output.position();
        writer.writeByte((byte)-1);

        if (document.hasComments())
        {
            output.writeByte((byte)4);
            output.writeInt(document.commentEntries.size());

            for (KeymapEntry entries : document.commentEntries)
            {
                int mcrName = -1;
                // A modifier value of 0 is written as 0xFF; type defaults to 3, which kind 1 keeps
                // together with mcrName 0.
                int argument = entries.keyModifiers == 0 ? 0xFF : entries.keyModifiers;
                int type = 3;

                switch (entries.kind)
                {
                    case 0:
                        type = 0;
                        mcrName = -1;
                        break;
                    case 1:
                        mcrName = 0;
                        break;
                    case 2:
                        type = 0;
                        // The index goes in the upper 16 bits and 3 in the low bits; acdIndex 2
                        // gives 0x20003.
                        mcrName = entries.acdIndex << 16 | 3;
                        break;
                    case 3:
                        type = 0;
                        // The character target (its value in the upper 16 bits, as in kinds 2
                        // and 4) with its flags above bit 3. For example, flags 2 and value 1 give
                        // (2 << 3) | (1 << 16) | 1 = 0x10011.
                        mcrName = entries.targetFlags << 3 | entries.targetValue << 16 | 1;
                        break;
                    case 4:
                        type = 0;
                        // The macro's future position in names goes in the upper half; with one
                        // name already present this gives 0x10002, and that name is written later
                        // in the 0x11 table.
                        mcrName = names.size() << 16 | 2;
                        names.add(entries.macroName);
                        break;
                    case 5:
                        type = 1;
                        mcrName = entries.value;
                        break;
                    default:
                        // The section header and count are already written when an unknown kind
                        // throws.
                        throw new IllegalStateException("Unknown keymap type.");
                }

                // Each keymap record is five shorts and an int, 14 bytes.
                output.writeShort((short)0);
                output.writeShort((short)0);
                output.writeShort((short)entries.keyCode);
                output.writeShort((short)argument);
                output.writeShort((short)type);
                output.writeInt(mcrName);
            }
        }

        if (document.hasShapes())
        {
            output.writeByte((byte)2);
            output.writeInt(document.shapeEntries.size());

            for (FontEntry fx : document.shapeEntries)
            {
                int fontId = fx.fontIndex;
                // Font index 0 is written with offset 0 and flags 0x6000; any other index stores
                // its bytes as a new chunk. For example, index 3 gives 3 | 0x2000 | 0x8000 =
                // 0xA003 with offset set to the value of chunkList.size() before the append.
                boolean isGlobal = (fontId == 0);
                int chunkOffset;

                if (!isGlobal)
                {
                    chunkOffset = chunkList.size();
                    BitmapUtils.addTo(chunkList.chunks, fx.fontBytes);
                }
                else
                {
                    fontId = 0;
                    chunkOffset = 0;
                }

                output.writeShort((short)chunkOffset);
                output.writeShort((short)(fontId | 0x0 | 0x2000 | (isGlobal ? 0x4000 : 0) | (isGlobal ? 0 : 0x8000)));
            }
        }

        if (document.extensionList != null && document.extensionList.mcdNames != null && document.extensionList.mcdNames.size() != 0)
        {
            output.writeByte((byte)1);

            ArrayList<String> list = document.extensionList.mcdNames;
            Iterator<String> it = list.iterator();

            output.writeInt(list.size());

            while (it.hasNext())
            {
                String pack = it.next();
                // The name is stored upper-cased in names, while the chunk holds the original text
                // in the Unicode encoding from CodePageEncoding.
                int nameIndex = names.size();
                BitmapUtils.addTo(names, pack.toUpperCase());
                int chunkIndex = chunkList.size();
                byte[] encoded = CodePageEncoding.getUnicode().encode(pack);
                BitmapUtils.addTo(chunkList.chunks, encoded);

                // Each extension record is 24 bytes: 0x56, 0x00, the name and chunk indices,
                // 0xFFFF and four zero ints.
                output.writeByte((byte)0x56);
                output.writeByte((byte)0x00);
                output.writeShort((short)nameIndex);
                output.writeShort((short)chunkIndex);
                output.writeShort((short)0xFFFF);
                output.writeInt(0);
                output.writeInt(0);
                output.writeInt(0);
                output.writeInt(0);
            }
        }

        if (chunkList.size() != 0)
        {
            output.writeByte((byte)0x10);

            int chunkCount = chunkList.chunks.size();

            if (chunkCount != 0)
            {
                output.output.position();
                output.writeShort((short)-1);
                // The header is -1, the chunk count and 2; each chunk is written as half its byte
                // length, its bytes, then a short 1.
                output.writeShort((short)chunkCount);
                output.writeShort((short)2);

                for (int ptr = 0; ptr < chunkCount; ++ptr)
                {
                    byte[] chunk = chunkList.chunks.get(ptr);
                    output.writeShort((short)(chunk.length / 2));
                    output.output.write(chunk, 0, chunk.length);
                    output.writeShort((short)1);
                }

                output.output.position();
            }
        }

        int nameCount = names.size();

        if (nameCount != 0)
        {
            output.writeByte((byte)0x11);
            // Each name is written after its index, limited by LabelUtil to 0xFF.
            output.writeShort(((short)nameCount));

            Iterator<String> it = names.iterator();
            int ptr = 0;

            while (it.hasNext())
            {
                String s = it.next();
                output.writeShort((short)ptr);
                LabelUtil.writeLimitedString(s, 0xFF, output, true, true);
                ptr += 1;
            }
        }

        RecordTableReader trlParser = new RecordTableReader();
        byte[] trlData = document.rawData;
        byte[] trlDataOriginal = null;
        // The current position is where the trailing tables will start, so their offsets are moved
        // by this amount.
        int trlDataOffset = (int)output.output.position();

        if (trlData != null && trlData.length != 0)
        {
            trlParser.input = new BinaryInput(new ByteAccumulator(trlData, true));
            trlParser.parseTables();
            // relocateOffsets works on this copy, so doc.rawData itself is not given to it.
            trlDataOriginal = new byte[trlData.length];

            for (int ptr = 0; ptr < trlData.length; ++ptr)
                trlDataOriginal[ptr] = trlData[ptr];

            trlParser.relocateOffsets(trlDataOriginal, 0, trlDataOffset);
        }

        if (trlDataOriginal != null)
            output.output.write(trlDataOriginal, 0, trlDataOriginal.length);

        writer.writeByte((byte)0x40);

        // For example, a document with one keymap entry and nothing else gives 2 marker bytes plus
        // 5 header bytes plus 14 record bytes, or 21.
        return (int)writer.output.position() - start;
    }
}
