package app.layout;

/**
 * The context that hands child elements to its ElementParsers; each parser is made with it and
 * keeps it (ElementParser.context).
 */
public final class ParserContext {
}
