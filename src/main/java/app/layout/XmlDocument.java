package app.layout;

import java.io.Reader;

// Stand-in: a markup document parsed from a reader (CheckboxElement parses a control's class name text and looks up its "input" element); parsing markup is a subsystem of its own, so here nothing is parsed (neutral results: parse gives null).
public final class XmlDocument {
    /** The document's root element. */
    public Item root;

    public static XmlDocument parse(Reader reader, HtmlRenderer renderer) {
        return null;
    }
}
