package app.codec;

import java.util.ArrayList;

/**
 * Collects the indirect objects of the PDF being written, in writing order, and gives each its object number
 * (from 1, as the cross-reference table counts them).
 */
public class ResolveContext {
    public final ArrayList<PdfObject> objects = new ArrayList<>();

    public void add(PdfObject object) {
        objects.add(object);
        object.objectNumber = objects.size();
    }
}
