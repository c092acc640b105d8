package app.layout;

/** The default line spacing of a paragraph (key 0x0C of DefaultSettings): single. */
public final class DefaultBorders extends ParagraphAttribute {
}
