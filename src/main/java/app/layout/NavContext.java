package app.layout;

import java.util.ArrayList;

/**
 * The table of contents an ePub is saved with (EpubSaver): the HTML writer it is attached to adds a nav point
 * for each heading it writes, in the code page the book's pages are written in.
 */
public class NavContext {
    public final int codePage;
    public DocumentHtmlWriter writer;
    public final ArrayList<NavPoint> navPoints = new ArrayList<NavPoint>();

    public NavContext(int codePage) {
        this.codePage = codePage;
    }
}
