package app.layout;

import java.util.ArrayList;
import java.util.List;

/**
 * A MOBI book as the resource loaders read it (EditRange.createStream, ResourceLoader): the bytes of
 * its records, by the record index an embedded resource URL ends with.
 */
public final class MobiDocument {
    public final List<byte[]> records = new ArrayList<>();
}
