package app.codec;

// Result type of MarkupResources.settings, written from its caller HtmlRenderer: the image option (a JPEG quality, as BitmapImage.saveJpeg(OutputSink, int) takes it) raster parts are saved with.
public class MarkupResourceSettings {
    public int imageOptions;
}
