/*
 * Walks a binary stream of tables, reading past headers, strings and sized blocks, and records
 * where flagged rows keep a 32-bit field; relocateOffsets later rewrites those fields in a byte
 * array. parseTables needs input positioned at the stream start and must run before
 * relocateOffsets, which does nothing while no position is recorded. In type 0 tables, each
 * entity's layout depends on its flag bits, type and id; every other table is numRows fixed
 * 18-byte rows.
 */
package app.layout;

import app.codec.BinaryInput;
import app.codec.ByteAccumulator;
import app.codec.CodePageEncoding;
import app.codec.IndexSet;
import java.io.EOFException;
import lombok.SneakyThrows;

public final class RecordTableReader
{
    public BinaryInput input;

    // Positions of stored 32-bit offsets that need relocating.
    public IndexSet offsets = new IndexSet();

    /**
     * The header values are read only to advance, and just the table count is kept.
     */
    public final void parseTables() {
        input.readByte();

        input.readShort();
        input.readByte();
        input.readShort();
        input.readShort();
        input.readShort();
        // This is a signed short, so a stored count above 32767 reads as negative and no table is
        // parsed.
        short numTables = input.readShort();

        int num = input.readInt();
        skipBytes(num);

        for(int i = 0; i < numTables; ++i) {
            int tableType = input.readInt();
            input.readShort();
            short numRows = input.readShort();

            if(tableType == 0)
            {
                LabelUtil.readString(input, true, false);
                int length = input.readInt();
                // The stored length counts its own 4 bytes: a length of 4 skips nothing, and one
                // below 4 throws.
                skipBytes(length - 4);
                int numEntities = input.readInt();

                for(int x = 0; x < numEntities; ++x) {
                    input.readByte();
                    input.readByte();
                    // Masking gives unsigned values, 0 to 255 for the bytes and 0 to 65535 for the
                    // id.
                    int entityFlags = input.readByte() & 255;
                    int type = input.readByte() & 255;
                    int id = input.readShort() & '\uffff';
                    input.readInt();
                    input.readByte();

                    if((entityFlags & 16) != 0) {
                        input.readShort();
                        input.readShort();
                    }

                    // Ids 1 and 4177 lack this int, so the rest of their entity starts 4 bytes
                    // earlier.
                    if(id != 1 && id != 4177) {
                        input.readInt();
                    }

                    if(type != 22)
                    {
                        // Each set bit adds fields: bit 1 adds one string, bit 2 adds two strings,
                        // and bit 4 adds four strings with an int and two bytes.
                        int flags = input.readByte() & 255;

                        if((flags & 1) != 0) {
                            readString();
                        }

                        if((flags & 2) != 0) {
                            readString();
                            readString();
                        }

                        if((flags & 4) != 0) {
                            readString();
                            input.readInt();
                            readString();
                            readString();
                            readString();
                            input.readByte();
                            input.readByte();
                        }

                        switch(type) {
                            case 1:
                            case 16:
                                flags = input.readByte() & 255;

                                if((flags & 8) != 0)
                                {
                                    int firstSkip = input.readInt();
                                    // Each sized block is skipped as its stored size minus 10, so
                                    // a size of 10 skips nothing.
                                    skipBytes(firstSkip - 10);

                                    int secondSkip = input.readInt();
                                    skipBytes(secondSkip - 10);
                                }

                                if((flags & 16) != 0) {
                                    input.readShort();
                                }

                                if((flags & 4) != 0) {
                                    readString();
                                }
                                break;
                            case 2:
                            case 3:
                            case 4:
                            case 6:
                            case 20:
                            case 9:
                                // For these types, only id 1 carries the counted string list, four
                                // shorts and a closing string.
                                if(id == 1) {
                                    short subCount = input.readShort();

                                    for(int k = 0; k < subCount; ++k)
                                    {
                                        readString();
                                    }

                                    input.readShort();
                                    input.readShort();
                                    input.readShort();
                                    input.readShort();
                                    readString();
                                }
                                break;
                            case 10:
                            case 12:
                            case 13:
                            case 14:
                                if(input.readInt() == 1) {
                                    readString();
                                }
                                break;
                            default:
                                break;
                        }
                    }
                }
            }
            else
            {
                for(int j = 0; j < numRows; ++j) {
                    input.readByte();
                    input.readByte();
                    input.readInt();
                    input.readInt();

                    // The position is taken before the int is read, so it points at that int,
                    // which is the field relocateOffsets rewrites.
                    int position = (int)input.stream.getPosition();
                    input.readInt();

                    int lockType = input.readShort() & '\uffff';
                    input.readShort();

                    // Bit 1 of the lock type marks the row for relocation.
                    boolean es = (lockType & 1) != 0;

                    if(es) {
                        offsets.add(position);
                    }
                }
            }
        }
    }

    // Skips a stored block in bounded pieces so that a declared size past the end of the data fails at the end of the data.
    private void skipBytes(int count) {
        if(count < 0) {
            throw new IllegalStateException("Invalid block length.");
        }

        while(count > 0) {
            // For example, a count of 10000 is read as 4096, 4096 and 1808 bytes.
            int chunk = Math.min(count, 4096);
            input.readBytes(chunk);
            count -= chunk;
        }
    }

    public final String readString() {
        // The length byte counts two-byte units: a length of 3 reads 6 bytes, up to at most 510.
        int len = input.readByte() & 255;
        byte[] bytes = input.readBytes(len * 2);

        return CodePageEncoding.getUnicode().decodeOrNull(bytes);
    }

    // Rewrites every recorded little-endian offset from oldBase to end.
    @SneakyThrows
    public final void relocateOffsets(byte[] data, int oldBase, int end) {
        if(offsets.count != 0) {
            ByteAccumulator by = new ByteAccumulator(data, true);
            byte[] readBuffer = new byte[16];
            CodePageEncoding.getUtf8();
            CodePageEncoding.getUnicode();
            byte[] writeBuffer = new byte[16];

            for(int i = 0; i < offsets.count; ++i) {
                // Recorded positions are absolute in the stream, so data must begin at stream
                // position oldBase; position 1200 with oldBase 1000 is index 200.
                long position = offsets.get(i) - oldBase;
                by.seek(position);
                int count = 0;

                int num;
                // A read may return fewer than 4 bytes, so it repeats until 4 are in. A read of 0
                // throws EOFException, which SneakyThrows passes on without a throws clause.
                do {
                    num = by.read(readBuffer, count, 4 - count);

                    if(num == 0) {
                        throw new EOFException("End of file reached.");
                    }

                    count += num;
                } while(count < 4);

                num = readBuffer[0] & 255 | (readBuffer[1] & 255) << 8 | (readBuffer[2] & 255) << 16 | (readBuffer[3] & 255) << 24;
                // The offset moves by end minus oldBase: stored 1500 with oldBase 1000 and end
                // 4000 gives 4500.
                int newOffset = num - oldBase + end;

                by.seek(position);
                // The new offset is written back little-endian at the same position, low byte
                // first.
                writeBuffer[0] = (byte)newOffset;
                writeBuffer[1] = (byte)(newOffset >>> 8);
                writeBuffer[2] = (byte)(newOffset >>> 16);
                writeBuffer[3] = (byte)(newOffset >>> 24);
                by.write(writeBuffer, 0, 4);
            }
        }
    }
}
