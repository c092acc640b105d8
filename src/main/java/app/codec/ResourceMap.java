package app.codec;

import java.util.ArrayList;

/** The resources of one kind that a document shares between its pages, in the order they were made. */
public final class ResourceMap {
    public DocumentContext context;
    public final ArrayList<ExtGStateResource> entries = new ArrayList<>();

    public ResourceMap(DocumentContext context) {
        this.context = context;
    }

    /** A resource name: the kind's prefix and a number, "GS3". */
    public static String createName(String prefix, int number) {
        return prefix + number;
    }
}
