package app.layout;

/** An entry of a drawing group's blip store (a child record of the store): whether its picture is external, and the offset and size its picture got when written. DrawingStreamWriter also reads entry.blip (write(RecordWriter) giving the size); no caller names that type, so it is not written here. */
public class BlipEntry extends ElementBase {
    public boolean external;
    public int offset;
    public int size;
}
