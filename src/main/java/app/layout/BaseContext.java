package app.layout;

/** A reading context around an element reader: tells whether a name matches for a target. */
public abstract class BaseContext {
    public ReadContext context;
    public BaseElementReader reader;
    public ContextSettings settings;

    public BaseContext(ReadContext context, BaseElementReader reader, ContextSettings settings) {
        this.context = context;
        this.reader = reader;
        this.settings = settings;
    }

    public abstract boolean matches(String str, Resettable target);
}
