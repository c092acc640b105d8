package app.layout;

/** What names and places the fonts a CSS style sheet refers to, when the save options export fonts (font mode 2). */
public interface FontNameHandler {
}
