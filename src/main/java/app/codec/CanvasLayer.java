package app.codec;

/** A layer of the raster drawer's canvas, which MetafilePlayer flushes when the buffered drawing goes into the output. */
public interface CanvasLayer {
    void flush();
}
