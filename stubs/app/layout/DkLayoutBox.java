package app.layout;

/**
 * Stand-in for one run of a laid-out DrawingML text line (see the TextLine stand-in). Its callers
 * read its run format (font size, language), whose type no file gives, so the stand-in has no
 * members yet.
 */
public class DkLayoutBox {
}
