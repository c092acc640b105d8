package app.codec;

// Stand-in: type of HtmlRenderer.resources, written from its caller: the resources of a markup export (the image settings it saves raster parts with, the text it registers with its font and direction, the source written for an image); no file shows how they are kept, so registerText keeps nothing and getImageSource gives null.
public class MarkupResources {
    public MarkupResourceSettings settings = new MarkupResourceSettings();

    // Stand-in: the text written in a font is not recorded.
    public void registerText(String text, FontInfo font, boolean rightToLeft) { }

    // Stand-in: the image bytes (with their insets) are not saved, so no source is given.
    public String getImageSource(byte[] data, Insets insets) { return null; }
}
