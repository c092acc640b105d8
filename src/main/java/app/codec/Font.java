package app.codec;

/** A font of the PDF being written; the graphics state tracks the one selected with Tf. */
public class Font {
}
