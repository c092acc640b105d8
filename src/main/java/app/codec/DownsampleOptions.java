package app.codec;

/** How images are downsampled when a PDF is written: on/off, the target resolution (dpi) and the method. */
public class DownsampleOptions {
    public boolean enabled;
    public int resolution;
    public int method;
}
