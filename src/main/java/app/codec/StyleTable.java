package app.codec;

/**
 * The style table a Word save keeps (DocumentSaver makes an empty one for each saver); not the
 * chart style table app.layout.StyleTable. Its only caller makes it and nothing reads it, so it
 * holds no members yet.
 */
public class StyleTable {
}
