package app.layout;

/**
 * The reader of a hyperlink element (ContentParser, hlink and hyperlink: it reads at the current context). It is
 * ElementHandler's base: the hyperlink reader ServiceLocator hands the evaluator is HyperlinkElement, whose reading
 * member is process.
 */
public abstract class ObjectHandler {
    public abstract void process(ReadContext context);
}
