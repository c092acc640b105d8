package app.layout;

/**
 * A handler of the RTF groups of one destination, made for a parse context (ShapeTokenHandler
 * reads the annotation groups through it).
 */
public abstract class GroupTokenHandler {
    public ParseContext context;

    public GroupTokenHandler(ParseContext context) {
        this.context = context;
    }
}
