package app.codec;

/**
 * A page of the PDF being written, as its annotations see it: its object number (for references to it) and
 * its height in points (PDF puts the origin bottom-left, so top-down positions are turned with it).
 */
public class Page {
    public int objectNumber;
    public float height;

    public Page(int objectNumber, float height) {
        this.objectNumber = objectNumber;
        this.height = height;
    }

    public String reference() {
        return objectNumber + " 0 R";
    }
}
