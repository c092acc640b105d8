package app.layout;

import app.codec.DataWriter;

/**
 * A presentation object without a presentation, which PresentationObject.read answers for FormatID
 * 0 or an unknown class name.
 */
public final class EmptyPresentation extends PresentationObject {
    @Override
    public final void write(DataWriter writer) {
        // The OLE 1.0 version and FormatID 0, the two ints read() takes for it.
        writer.writeInt(1281);
        writer.writeInt(0);
    }
}
