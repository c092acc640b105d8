package app.layout;

import app.codec.BinaryInput;
import app.codec.MessageFormatter;

/** Reads a PLC from the reader's position: n + 1 character positions, then n data items of dataSize bytes. */
public final class PlcReader {
    private PlcReader() {}

    /** Hands each entry on to the handler and leaves the reader after the PLC; a size that holds no whole PLC throws. */
    public static void read(BinaryInput reader, int lcb, int dataSize, PlcHandler handler, String name) {
        if (lcb < 4 || (lcb - 4) % (4 + dataSize) != 0)
            throw new IllegalStateException(MessageFormatter.format("Invalid size of {0}.", name));
        int count = (lcb - 4) / (4 + dataSize);
        int[] positions = new int[count + 1];
        for (int i = 0; i <= count; i++)
            positions[i] = reader.readInt();
        long dataStart = reader.stream.getPosition();
        for (int i = 0; i < count; i++) {
            reader.stream.setPosition(dataStart + (long) i * dataSize);
            handler.addPiece(reader, positions[i], positions[i + 1]);
        }
        reader.stream.setPosition(dataStart + (long) count * dataSize);
    }
}
