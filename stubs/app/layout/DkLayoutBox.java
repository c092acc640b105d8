package app.layout;

/**
 * Stand-in for one run of a laid-out DrawingML text line (see the TextLine stand-in). Its callers
 * read its run format (font size, language), whose type no file gives: the DkRunFormat stand-in.
 */
public class DkLayoutBox {
    /** The run's format; no run is laid out yet, so every run gives the neutral format. */
    public DkRunFormat getFormat() {
        return DkRunFormat.NONE;
    }
}
