package app.layout;

/**
 * Reads the child elements a parser context hands it: handleTag returns true when it consumed the
 * element, false so the caller handles it.
 */
public abstract class ElementParser {
    public ParserContext context;

    public ElementParser(ParserContext context) {
        this.context = context;
    }

    public abstract boolean handleTag(String name, ReadContext context, CellProperties properties);
}
