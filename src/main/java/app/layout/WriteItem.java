package app.layout;

/** An item that writes itself to an OutputWriter. */
public abstract class WriteItem {
    public abstract void writeTo(OutputWriter writer);
}
