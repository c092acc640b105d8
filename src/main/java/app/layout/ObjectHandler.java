package app.layout;

/** The reader of a hyperlink element (ContentParser, hlink and hyperlink: it reads at the current context). */
public abstract class ObjectHandler {
    public abstract void read(ReadContext context);
}
