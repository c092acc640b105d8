package app.codec;

import java.util.ArrayList;
import java.util.Iterator;

/** The resources of one kind that a document shares between its pages, in the order they were made. */
public final class ResourceMap implements Iterable<ExtGStateResource> {
    public DocumentContext context;
    public final ArrayList<ExtGStateResource> entries = new ArrayList<>();

    public ResourceMap(DocumentContext context) {
        this.context = context;
    }

    @Override
    public Iterator<ExtGStateResource> iterator() {
        return entries.iterator();
    }

    /** A resource name: the kind's prefix and a number, "GS3". */
    public static String createName(String prefix, int number) {
        return prefix + number;
    }
}
