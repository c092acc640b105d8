package app.layout;

import java.util.ArrayList;

/** The list markers a ListCounter tracks in a document; the counter clears them when it resets. */
public final class MarkerTracker {
    public EditRange document;
    public ArrayList<Object> markers = new ArrayList<Object>();

    public MarkerTracker(EditRange document) {
        this.document = document;
    }
}
