package app.layout;

import java.util.ArrayList;
import java.util.List;

/** The first item of a chart space's node as ShapeConverter reads it: a group whose entries (shape model holders) it takes the first of. */
public class GroupEntry {
    public final List<Object> entries = new ArrayList<>();
}
