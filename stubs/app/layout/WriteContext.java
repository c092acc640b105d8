package app.layout;

/**
 * Stand-in for the engine type WriteContext (issue 23): the members TextMathUtils uses, typed as it uses them;
 * it carries the writer the part writers write to. The real work belongs to the engine area that owns this type.
 */
public class WriteContext {
    public XmlWriter writer;

    public WriteContext(XmlWriter writer) {
        this.writer = writer;
    }
}
