package app.codec;

/** The format of an image's bytes that BrushWriter.drawImage keys its image XObjects by. No file uses a member of it yet; its members come when the files that use them land. */
public class ImageFormat {
}
