package app.base.text;

import app.codec.XmlPullReader;
import app.layout.DefinitionReader;
import app.layout.ObjectShape;
import java.util.List;

/** Reads the per-language texts of a diagram definition (its titles and descriptions). */
public final class LocalizedTextLists {
    private LocalizedTextLists() {
    }

    /** Adds the text of the element the reader stands on (its lang and val attributes) to list. */
    public static void readInto(XmlPullReader reader, List<ObjectShape> list) {
        list.add(DefinitionReader.readText(reader));
    }
}
