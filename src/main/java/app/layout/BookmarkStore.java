package app.layout;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * A document's custom XML parts, in the order they were read, and the raw bytes kept with them.
 * find looks a part up by its id.
 */
public class BookmarkStore implements Iterable<XmlPart> {
    public ArrayList<XmlPart> entries = new ArrayList<>();
    public byte[] data;

    public XmlPart find(String id) {
        for (XmlPart part : this.entries) {
            if (part.id != null && part.id.equals(id)) {
                return part;
            }
        }
        return null;
    }

    @Override
    public Iterator<XmlPart> iterator() {
        return this.entries.iterator();
    }
}
