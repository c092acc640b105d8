package app.codec;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

/**
 * Decodes an image with Android's own decoder: the bytes of the sink from its position to its end.
 */
public final class EditContext {
    public final OutputSink sink;
    public final Integer format;

    public EditContext(OutputSink sink, Integer format) {
        this.sink = sink;
        this.format = format;
    }

    /** The bitmap, or null when Android can't decode the bytes. */
    public Bitmap decode() {
        byte[] data = new byte[(int) Math.max(0L, sink.length() - sink.position())];
        int n = 0;
        while (n < data.length) {
            int r = sink.read(data, n, data.length - n);
            if (r <= 0) break;
            n += r;
        }
        return BitmapFactory.decodeByteArray(data, 0, n);
    }
}
