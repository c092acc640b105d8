package app.layout;

/** The default space before or after a paragraph (keys 0x0D and 0x0E of DefaultSettings): none. */
public final class DefaultShading extends ParagraphAttribute {
}
