package app.layout;

import app.codec.XmlPullReader;
import java.util.ArrayList;

/** Reads the parts the diagram definitions (layout, style, colors) share: texts and categories. */
public final class DefinitionReader {
    private DefinitionReader() {
    }

    /** The text of the element the reader stands on, in one language (its lang and val). */
    public static ObjectShape readText(XmlPullReader reader) {
        ObjectShape text = new ObjectShape();
        text.language = reader.getAttribute("lang", "");
        text.value = reader.getAttribute("val", "");
        return text;
    }

    /** The categories of a catLst, in order: each cat child's type and pri. */
    public static FontFace[] readCategories(XmlPullReader reader) {
        ArrayList<FontFace> categories = new ArrayList<>();
        String name = reader.getLocalName();
        while (reader.nextChild(name, 0)) {
            if ("cat".equals(reader.getLocalName())) {
                FontFace category = new FontFace();
                category.type = reader.getAttribute("type", "");
                category.priority = reader.getAttribute("pri", "");
                categories.add(category);
            }
        }
        return categories.toArray(new FontFace[0]);
    }
}
