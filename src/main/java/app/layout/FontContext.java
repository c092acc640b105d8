package app.layout;

/**
 * The font provider of a shape's document base as ShapeLayoutBuilder hands it to the signature line drawing: the
 * font factory DrawingWriter2.addSignedFooter and getPreferredFont take (faces by name, size and style) and the
 * font lookup LabelUtil.renderPreviewBytes passes on to ImageSaver.saveImage.
 */
public interface FontContext extends app.codec.FontFactory, app.codec.ColorPalette {
}
